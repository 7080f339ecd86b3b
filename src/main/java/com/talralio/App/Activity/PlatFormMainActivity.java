/*
 * Shows a list of BtVo groups, each holding ZcxVo entries, taken from a ZcxcxRes that comes in the
 * launching intent or from saved state, and sends a tap on an entry through a chain of checks
 * before opening it. onCreate restores state and reads the intent. initData then sets install
 * status, loads icons, sorts the groups and binds the adapter, and starts a timer that refreshes
 * icons every 100 ms until IconDrawableManager reports it is done. A tap runs itemClick,
 * JudgeListViewItemClickLogic, checkLogin, judeSfzrrdjAndsmrz and judgeSfSmrz, and ends in
 * JumpIntoTsxxAndZcxActivity. The login and dialog screens started for a result reply through
 * onActivityResult, which picks the chain up again. Static fields in Constants and
 * MobileCodeConstants hold login and verification state that lasts across taps.
 */
package com.talralio.App.Activity;

import MelroVo.Android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalvitix.common.Constants;
import com.dalvitix.exception.FrameException;
import com.dalvitix.message.MessageService;
import com.dalvitix.vo.UserInfo;
import com.talralio.App.Adapter.PlatFormMainAdapter;
import com.talralio.App.CustomInterface.GridViewItemListener;
import com.talralio.App.Entity.Request.SfhzReq;
import com.talralio.App.Entity.Response.SfhzRes;
import com.talralio.App.Entity.Response.ZcxcxRes;
import com.talralio.App.Entity.inner.BtVo;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.IconDrawableManager;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.FileUtil;
import com.talralio.Common.Util.MessageBoxUtil;
import com.talralio.Common.Util.MobileCommonUtil;
import com.talralio.Common.View.CommonListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlatFormMainActivity extends BaseActivity implements GridViewItemListener {
	private List<BtVo> btList = new ArrayList<BtVo>();
	private CommonListView listview;		
	private PlatFormMainAdapter adapter;
	/**
	 * Index of the last tapped group, set in itemClick together with zcxPosition, so
	 * zrrsfhzHandler can find the same ZcxVo again when the background query returns.
	 */
	private int btPosition;
	private ZcxcxRes zcxRes;
	/**
	 * Ticket for this screen. When it is null or empty, checkLogin opens ZrrLoginActivity. It is
	 * set from result code 30 in onActivityResult and passed as the cookie to WebViewActivity.
	 */
	private String ticket;
	/**
	 * Written on the background thread in querySfhz and read on the main thread by zrrsfhzHandler
	 * after the result code is posted.
	 */
	private SfhzRes sfhzRes;
	private Drawable defaultDraw;
	private int zcxPosition;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ZcxcxRes", this.zcxRes);
		outState.putSerializable("UserEntity", Constants.userInfo);
		outState.putString("AllTicket", Constants.ticket);
		outState.putString("DqTicket", this.ticket);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.platformmain_layout);
		
		Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		this.initControl();
		
		// Any exception while restoring, reading or binding data shows a generic error box instead
		// of ending the activity.
		try {
			if(savedInstanceState != null) {
				this.fetchKillData(savedInstanceState);			
	        } 		      
			// Runs after fetchKillData, so zcxRes is assigned again from the intent extra
			// BtZcxRes.
			this.reciveData();
			this.initData();								
		} catch (Exception e) {
			MessageBoxUtil.showErrorMessageBox(MobileCodeConstants.Error_UnKnow);
		}		
	}
	
	private void fetchKillData(Bundle savedInstanceState) {
    	Constants.ticket = savedInstanceState.getString("AllTicket");
    	Constants.userInfo = (UserInfo)savedInstanceState.getSerializable("UserEntity");
		this.zcxRes = (ZcxcxRes)savedInstanceState.getSerializable("ZcxcxRes");
		this.ticket = savedInstanceState.getString("DqTicket");
	}

	private void initData() {
		// With no response or an empty group list, no adapter is built, so adapter stays null and
		// the icon timer below is never started.
		if(this.zcxRes != null) {
        	btList = zcxRes.getBtList();
        	if(this.btList != null && this.btList.size() > 0) {
        				
        		// Must run before the adapter is built so that entries already carry install
        		// status, image bytes and hint flags, and the groups are in display order.
        		FirstInitBtListData();
        		this.adapter = new PlatFormMainAdapter(this,this.btList,this);
        		this.listview.setAdapter(this.adapter);
        	}  
        }
	
		// 没有列表数据时无需刷新图标
		if(this.adapter != null) {
			// A daemon timer, so it does not keep the process alive. It first fires after 100 ms
			// and then every 100 ms, and each tick posts message 1 to picHandler.
			picTimer = new Timer(true);
			picTimer.schedule(picTask, 100, 100);
		}
	}
	
	//  应用图标的加载
		private Timer picTimer = null;
		/**
		 * Holds the finish state read on the previous tick; num counts the ticks handled.
		 */
		boolean isFinished = false;
		int num = 0;
		/**
		 * Runs on the timer thread, so it only posts a message and leaves all list and adapter
		 * work to picHandler on the main thread.
		 */
		TimerTask picTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				picHandler.sendMessage(message);
			}
		};
		@SuppressLint("HandlerLeak")
		Handler picHandler = new Handler() {
			// Each tick reads every entry's icon again and stores the bytes for any icon now
			// available, then refreshes the whole adapter; entries still loading keep the bytes
			// set in fetchIcon.
			public void handleMessage(Message msg) {
				Log.e("picHandler", "++ handleMessage  " + num);
				switch (msg.what) {
				case 1:
					num ++;
					for (int i = 0; i < btList.size(); i++) {
						for (int j = 0; j < btList.get(i).getZcxbbList().size(); j++) {
							String imageUrl = MobileAddressManager.IconPic_Url + btList
									.get(i).getZcxbbList().get(j).getTbxzlj();
							Drawable tmpDrawable = IconDrawableManager
									.getInstance().fetchDrawable(imageUrl);
							if (null != tmpDrawable) {
								btList.get(i).getZcxbbList().get(j)
										.setImageByte(MobileCommonUtil.getByteByDrawable(tmpDrawable));
							}
						}
					}
					adapter.setmData(btList);
					adapter.notifyDataSetChanged();
					Log.e("picHandler", "++ notifyDataSetChanged  " + num);
					
					// From the third tick on, the cancel test runs before the finish state is
					// sampled, so the timer stops one tick after isFetchFinish first returns true;
					// for example, true on tick 3 gives a cancel on tick 4.
					if(num > 2) {
						if (isFinished)
							picTimer.cancel();
						isFinished = IconDrawableManager.getInstance().isFetchFinish();
					}
			
					break;
				}
				super.handleMessage(msg);
			}
		};
		
	/**
	 * Gives every entry image bytes before the list is bound: the cached icon if
	 * IconDrawableManager has one, otherwise the bundled tb drawable.
	 */
	private void fetchIcon() {
		for(BtVo btvo : this.btList) {
			for(ZcxVo zcxvo : btvo.getZcxbbList()) {
				Drawable drawable =	IconDrawableManager.getInstance().fetchDrawable(MobileAddressManager.IconPic_Url+zcxvo.getTbxzlj());
				if(drawable!=null) {
					zcxvo.setImageByte(MobileCommonUtil.getByteByDrawable(drawable));
				}
				else {
					defaultDraw= this.getResources().getDrawable(R.drawable.tb);
					zcxvo.setImageByte(MobileCommonUtil.getByteByDrawable(defaultDraw));
				}
				// 读取本地保存的提示信息标识
				String tsbs = FileUtil.getNodeValueByFileNameAndNodeName(MobileCodeConstants.ZRR_SHAREDPREFERENCES, String.valueOf(zcxvo.getId()));
				// The stored flag, keyed by the entry id, replaces tsxxbs only when it is
				// non-empty and differs from INVALID_FLAG_STRING.
				if(tsbs != null && !"".equals(tsbs) && !MobileCodeConstants.INVALID_FLAG_STRING.equals(tsbs))
					zcxvo.setTsxxbs(tsbs);
			}
		}
	}
	
	/**
	 * Only entries with cxlx "0" get an apkzt: "0" when package bm is not installed, "1" when bbh
	 * is greater than the installed version code, and "2" otherwise. For example, bbh 5 with
	 * installed version 4 gives "1". onRestart calls this again so the status is recomputed on
	 * return.
	 */
	private void SetSoftZt() {
		for (BtVo btvo : btList) {
			if(btvo.getZcxbbList() != null && btvo.getZcxbbList().size() > 0) {
				for (ZcxVo zcxvo : btvo.getZcxbbList()) {
					if("0".equals(zcxvo.getCxlx())) {
						if(MobileCommonUtil.checkApkExist(this,zcxvo.getBm())){//判断是否安装
							try {
								// The other package's context is needed to read its version code;
								// if that package cannot be found, the exception leaves apkzt
								// unchanged.
								Context otherContext = PlatFormMainActivity.this.createPackageContext(zcxvo.getBm(), 0);
								int localVersion = MobileCommonUtil.getLocalVersionCode(otherContext);
								if(zcxvo.getBbh() > localVersion){
									zcxvo.setApkzt("1");
								}
								else {
									zcxvo.setApkzt("2");
								}
							} catch (PackageManager.NameNotFoundException e) {								
								e.printStackTrace();
							}						
						}
						else {
							zcxvo.setApkzt("0");
						}
					}
				}
			}			
		}
	}
	
	private void FirstInitBtListData() {	
		this.SetSoftZt();
		this.fetchIcon();
		//排序
		Collections.sort(btList, new Comparator<BtVo>() {//升序排序		

			@Override
			public int compare(BtVo x, BtVo y) {

				// Sorts ascending by xssx, compared as Integer values, so 2 comes before 10.
				return Integer.valueOf(x.getXssx()).compareTo(Integer.valueOf(y.getXssx()));
			}
		});
		
	}
	
	/**
	 * The network call runs on a new thread and sends the logged-in user's name, id number and id
	 * type. The biz code is posted to zrrsfhzHandler, and a FrameException becomes
	 * RETURN_HTTPBIZ_CODE_SYSTEMFAIL.
	 */
	private void querySfhz() {
        new Thread(new Runnable() {            
            public void run() {
                try {
                	SfhzReq req = new SfhzReq();               	
	                req.SetType("com.belmelix.grsds.application.zskp.handler.GsZxsbZskpHandler");
	                req.SetAction("doGetHzzt");
	                req.setXm(MobileCodeConstants.dlyh_xm);
	    			req.setSfzjhm(MobileCodeConstants.dlyh_zjhm);
	    			req.setSfzjlxdm(MobileCodeConstants.dlyh_zjlxdm);	        		            	    			
                	sfhzRes = (SfhzRes) MessageService.getIntance().doService(req,
            				GrsdsAddressManager.getApplicationServer(),
            				MobileCodeConstants.GS_PASS_SESSION_TYPE);                	
                	zrrsfhzHandler.sendEmptyMessage(MessageService.getIntance().getRetHttpBizCode(sfhzRes));
                } catch (FrameException e) {
                    e.printStackTrace();
                    zrrsfhzHandler.sendEmptyMessage(Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL);
                }
            }
        }).start();
       
    }
	@SuppressLint("HandlerLeak")
	private Handler zrrsfhzHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case Constants.RETURN_HTTPBIZ_CODE_SUCCESS:
				// On success with sfhz "1", the static zrrsmrz_bz is set so later taps skip this
				// query, and the tapped entry is found again through btPosition and zcxPosition.
				// Any other sfhz opens ShowInfo, and a null response does nothing.
				if(sfhzRes != null) {						
					if("1".equals(sfhzRes.getSfhz())) {								
						MobileCodeConstants.zrrsmrz_bz = true;
						JumpIntoTsxxAndZcxActivity(btList.get(btPosition).getZcxbbList().get(zcxPosition));
					}
					else {							
						MobileCodeConstants.zrrsmrz_bz = false;
						Intent intent = new Intent(getApplication(),ShowInfo.class);
						intent.putExtra("InfoMessage", "未进行实名认证，请在自然人认证功能上进行实名认证！");
						PlatFormMainActivity.this.startActivity(intent);
					}
				}
				break;
				// Each failure code opens ShowInfo with its own message; codes not listed here do
				// nothing.
				case Constants.RETURN_HTTPBIZ_CODE_NOPERMISSION:
					
					Intent tent = new Intent(getApplication(),ShowInfo.class);
				    tent.putExtra("InfoMessage", "您没有访问该业务的操作权限！");
				    PlatFormMainActivity.this.startActivity(tent);

				break;
				case Constants.RETURN_HTTPBIZ_CODE_SYSTEMFAIL:
					Intent itent = new Intent(getApplication(),ShowInfo.class);
				    itent.putExtra("InfoMessage", "系统出现异常，请稍后再试！");
				    PlatFormMainActivity.this.startActivity(itent);
					break;	
				case Constants.RETURN_HTTPBIZ_CODE_GT3ERROR:
					Intent intent = new Intent(getApplication(),ShowInfo.class);
				    intent.putExtra("InfoMessage", "获取不到自然人认证信息！");
				    PlatFormMainActivity.this.startActivity(intent);				
					break;
				}
		}
	};
	

	
	private void judgeSfSmrz(ZcxVo vo) {    	
		// When sfxysmrz is "0" and zrrsmrz_bz is not yet set, the answer arrives later through
		// querySfhz and zrrsfhzHandler, so this method returns before anything opens.
		if("0".equals(vo.getSfxysmrz())) {
			if(MobileCodeConstants.zrrsmrz_bz)
				JumpIntoTsxxAndZcxActivity(vo);
			else
				this.querySfhz();							
		}
		else 
			JumpIntoTsxxAndZcxActivity(vo);
	}
	//判断登录之后自然人认证是否进行
	private void judeSfzrrdjAndsmrz(ZcxVo vo) {	
		// Entries with sfjyzrrdj "0" go on only when the static zrrdj_bz is true; otherwise
		// ShowInfo is shown and the chain stops.
		if("0".equals(vo.getSfjyzrrdj())) {
			if(MobileCodeConstants.zrrdj_bz)
				judgeSfSmrz(vo);
			else {
				Intent intent = new Intent(this,ShowInfo.class);
				intent.putExtra("InfoMessage", "获取不到自然人信息，请确认已经做过自然人登记！");
				this.startActivity(intent);
			}				
		}
		else 
			judgeSfSmrz(vo);
	}
	
	//判断listviewItem的逻辑
	private void JudgeListViewItemClickLogic(ZcxVo vo) {
    	// An sfzq other than "0" only shows zqtsxx. With "0", an apkzt of "0" or "1" starts a
    	// download. Otherwise, a tsxxbs of "2" with non-empty tsxxnr opens the dialog first, and
    	// result code 20 later resumes at checkLogin.
    	if("0".equals(vo.getSfzq())) {
				if("0".equals(vo.getApkzt()) || "1".equals(vo.getApkzt()))
					downloadZcx(vo);
				else {
					if("2".equals(vo.getTsxxbs()) && !vo.getTsxxnr().isEmpty()) {
						startDialogActivity(vo);
					}else{
						checkLogin(vo);
					}
				}
    	}
    	else {
	    	Intent intent = new Intent(this,ShowInfo.class);
			intent.putExtra("InfoMessage", vo.getZqtsxx());
			this.startActivity(intent);
    	}
	}
	
	private void checkLogin(ZcxVo vo) {
        // An sfxydl of "0" needs a ticket; without one the login screen opens, and result code 30
        // resumes at judeSfzrrdjAndsmrz.
        if("0".equals(vo.getSfxydl())) {
			if(("".equals(this.ticket)) || (this.ticket == null))
				this.StartZcxLoginActivity(vo);
			else 
				this.judeSfzrrdjAndsmrz(vo);
		}
		else 
			this.JumpIntoTsxxAndZcxActivity(vo);
	}
	private void startDialogActivity(ZcxVo vo) {
        Intent intent = new Intent();  
    	intent.setClass(PlatFormMainActivity.this, CustomDialogActivity.class); 
    	intent.putExtra("qdZcxVo", vo);	
		// Request code 100; the reply is handled in onActivityResult by result code only.
		startActivityForResult(intent, 100); 
    }
	
    private void JumpIntoTsxxAndZcxActivity(ZcxVo vo) {
    	// A tsxxbs of "0" shows the dialog before opening. Its result 20 with a Tsxxbs other than
    	// "2" then goes straight to JumpIntoZcxActivity, so this check is not repeated.
    	if("0".equals(vo.getTsxxbs())) {
	    	startDialogActivity(vo);
    	}
    	else
    		this.JumpIntoZcxActivity(vo);
	}

    private void JumpIntoZcxActivity(ZcxVo vo) {
    	// A bm of zrrrz opens the real-name screen, cxlx "0" starts the installed app through
    	// StartChildSoft, and any other entry is treated as a web address.
    	if("zrrrz".equals(vo.getBm())) {
			this.startRealConfirmActivity();			
		}
		else {
	    	if("0".equals(vo.getCxlx())) {
	    		MobileCommonUtil.StartChildSoft(vo);
	    	}
	    	else {
	    		String qdWz = "";
	    		if(vo.getWz() == null || "".equals(vo.getWz())) {
	    			Intent intent = new Intent(this,ShowInfo.class);
					intent.putExtra("InfoMessage", "网址有异常，请联系管理员！");
					this.startActivity(intent);
					return;
	    		}else if(vo.getWz().contains("http") || vo.getWz().contains("https")){
	    			qdWz = vo.getWz();
	    		}
	    		else
	    			qdWz = GrsdsAddressManager.GS_CURRENT_SERVER_URL + vo.getWz();	    			    		
	    		
	    		// A wzlx of "1" hands the address to any app that handles ACTION_VIEW; any other
	    		// value opens it in WebViewActivity with the ticket as cookie.
	    		if("1".equals(vo.getWzlx()))
	        		this.StartUri(qdWz);
	        	else 
	        		this.StartWebviewActivity(qdWz,vo.getSfxydl(),vo.getRjmc());
	    	}
		}
	}

	private void startRealConfirmActivity() {
		Intent intent = new Intent();  
		intent.setClass(this, RealConfirmActivity.class);
		Bundle mBundle = new Bundle();
		// The credentials come from the static login fields, not from this entry.
		mBundle.putString("sfzjlx", MobileCodeConstants.dlyh_zjlxdm);
		mBundle.putString("sfzjhm", MobileCodeConstants.dlyh_zjhm);
		mBundle.putString("xm", MobileCodeConstants.dlyh_xm);
		mBundle.putString("password", MobileCodeConstants.dlyh_mm);
		intent.putExtras(mBundle);
		this.startActivity(intent);		
	}
	
	private void StartUri(String wz){
		Intent intent = new Intent(Intent.ACTION_VIEW);      
		intent.setData(Uri.parse(wz));     
		PlatFormMainActivity.this.startActivity(intent); 
	}
	
	private void StartZcxLoginActivity(ZcxVo vo) {
		Intent intent = new Intent();  
    	intent.setClass(this, ZrrLoginActivity.class); 
    	intent.putExtra("qdZcxVo", vo);
    	intent.putExtra("BtZcxRes",this.zcxRes);
		this.startActivityForResult(intent, 100);        	
	}
	
	private void StartWebviewActivity(String wzUrl,String dlbz,String rjmc) {
		Intent intent = new Intent();  
		intent.setClass(this, WebViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("cookie", this.ticket);//登录票据
		mBundle.putString("runUrl", wzUrl);//跳转的网址
		mBundle.putString("sfxydl", dlbz);//是否需要登陆的标志
		mBundle.putString("Rjmc", rjmc); //软件名称
		intent.putExtras(mBundle);
		this.startActivity(intent);
	}
	
	private void reciveData() {
        Intent intent = this.getIntent();
        this.zcxRes = (ZcxcxRes)intent.getSerializableExtra("BtZcxRes");
        
	}
	
	private void initControl() {				
		this.listview =(CommonListView)this.findViewById(R.id.main_listview);
	}	
	
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK
	                && event.getAction() == KeyEvent.ACTION_DOWN) {
	            // A back press more than 2000 ms after the recorded time only shows a toast and
	            // records the new time. A second press within 2000 ms, for example 1500 ms later,
	            // calls exitApp. Returning true keeps the default back handling from finishing the
	            // activity.
	            if ((System.currentTimeMillis() - exitTime) > 2000) {
	                Toast.makeText(getApplicationContext(), "再按一次退出程序",
	                        Toast.LENGTH_SHORT).show();
	                exitTime = System.currentTimeMillis();
	            } else {
	               MobileCommonUtil.exitApp();
	                
	            }
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	}
	
	private void downloadZcx(final ZcxVo zcxVo){
    	// On any network type other than WIFI, a confirm dialog is shown first and the window is
    	// dimmed to 0.5 alpha. Dismissing the dialog with either button restores alpha 1.
    	if(MobileCodeConstants.NETWORKTYPE_WIFI != getNetWorkType()){
    		this.backgroundAlpha(0.5f);
    		new AlertDialog.Builder(PlatFormMainActivity.this).setTitle("温馨提示").setMessage("您正在使用流量下载，是否继续？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					downloadZcx_download(zcxVo);
				}
			}).setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface arg0) {
					backgroundAlpha(1f);
				}
			}).show();
    	}else{
    		downloadZcx_download(zcxVo);
    	}
    }
	private void downloadZcx_download(ZcxVo zcxVo) {
		// The download address goes through the static ChildrenFileDownLoadPath rather than the
		// intent, so it must be set before ChildrenProgressBar starts.
		MobileAddressManager.ChildrenFileDownLoadPath = zcxVo.getCxxzlj();
		Intent intent = new Intent(PlatFormMainActivity.this,ChildrenProgressBar.class);
		intent.putExtra("softName", zcxVo.getRjmc());
		PlatFormMainActivity.this.startActivity(intent);
	}
	
	/**
     * 设置屏幕的透明度
     * 
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to this whole window, where 1 is opaque.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    
    @Override
	protected void onDestroy() {
		// Stops the timer so it no longer posts to picHandler; picTimer is null when no adapter
		// was built.
		if (picTimer != null) {
			picTimer.cancel();
		}
		super.onDestroy();
	}

    @Override
	protected void onRestart() {
		super.onRestart();
		// Recomputes install status on return, for example after a download, and redraws the list;
		// this is skipped when no list was bound.
		if(this.adapter != null) {
			this.SetSoftZt();
			this.adapter.notifyDataSetChanged();
		}
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {

		// Dispatch uses the result code only. Code 30 carries a new Ticket and resumes the checks
		// only if that ticket is non-empty. Code 20 carries Tsxxbs, where "2" leads to checkLogin
		// and any other value to JumpIntoZcxActivity.
		if (30 == resultCode) {
			this.ticket = data.getStringExtra("Ticket");
			ZcxVo zcxvo = (ZcxVo)data.getSerializableExtra("qdZcxVo");
			if (this.ticket != null && !"".equals(this.ticket)) {
				judeSfzrrdjAndsmrz(zcxvo);
			}
		} else if (20 == resultCode) {
			ZcxVo zcxvo = (ZcxVo)data.getSerializableExtra("qdZcxVo");
			String tsxxbs = data.getStringExtra("Tsxxbs");
			if (!tsxxbs.isEmpty() && tsxxbs.equals("2")) {
				checkLogin(zcxvo);
			}else{
				this.JumpIntoZcxActivity(zcxvo);
			}
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void itemClick(int listviewItemPosition,int gridviewItemPosition) {
    	try {
	    	// Positions come from the adapter's row and grid; a bad index or any exception further
	    	// down the chain shows Children_SoftFail in ShowInfo.
	    	ZcxVo zcxVo = btList.get(listviewItemPosition).getZcxbbList().get(gridviewItemPosition);
           	btPosition = listviewItemPosition;
           	zcxPosition = gridviewItemPosition;
            this.JudgeListViewItemClickLogic(zcxVo);
            
		}
		catch(Exception e){
			Intent intent = new Intent(this,ShowInfo.class);
			intent.putExtra("InfoMessage", MobileCodeConstants.Children_SoftFail);
			this.startActivity(intent);
		}
	}	

}
