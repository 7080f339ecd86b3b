/*
 * Eagerly created singleton that owns three FetchPicThread workers and the state they share. In
 * uidMap each icon id maps to "0" while pending, to a worker id while claimed and to "-1" when
 * done. drawableMap caches the downloaded drawables by URL. fetchAllPic pauses the workers, resets
 * both maps, queues the ids and restarts them. Workers take ids through getOneUid and report back
 * through setUidFinished, and both methods are synchronized on this instance.
 */
package com.talralio.Common;

import android.graphics.drawable.Drawable;

import com.talralio.App.Entity.inner.BtVo;
import com.talralio.App.Entity.inner.ZcxVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IconDrawableManager {

	protected ThreadPoolSignal signal = new ThreadPoolSignal();

	private List<FetchPicThread> listThread = new ArrayList<FetchPicThread>();
	
	private Map<String,String> uidMap = new HashMap<String,String>();
	
	protected Map<String,Drawable> drawableMap = new ConcurrentHashMap<String,Drawable>();
	
	private Drawable drawableHead = null;
	
	private IconDrawableManager(){

		// Workers get ids "1" to "3", which never clash with the "0" and "-1" states.
		for(int i=0; i<3; i++){
			listThread.add(new FetchPicThread(this,String.valueOf(i+1)));
		}
		
		for(FetchPicThread thread : listThread){
			thread.start();
		}
	}

	public synchronized Drawable getSingleDrawableHead(){
		return drawableHead;
	}
	
	public synchronized void setSingleDrawableHead(Drawable d){
		drawableHead = d;
	}
	
	
	/**
	 * 类加载时就初始化一个静态对象：instance，这样可以在创建对象时不需要去判断instance是否为null<br>
	 */
	private static final IconDrawableManager instance = new IconDrawableManager();

	/**
	 * 获取单实例对象<br>
	 */
	public static IconDrawableManager getInstance() {
		return instance;
	}
	
	/**
	 * Duplicate ids share one map entry. Clearing drawableMap drops every cached icon, so all
	 * icons are downloaded again.
	 */
	public synchronized void fetchAllPic(List<BtVo> btList){
		signal.setStart(false);
		uidMap.clear();
		drawableMap.clear();
		for(BtVo btvo: btList){
			for(ZcxVo vo : btvo.getZcxbbList()){
				uidMap.put(vo.getTbxzlj(), "0");
			}
		}
		signal.setStart(true);
	}
	
	/**
	 * An empty map counts as finished.
	 */
	public synchronized boolean isFetchFinish(){
		boolean isFinished = true;
		
		Collection<String> cl = uidMap.values();
		for(String s : cl){
			if (!s.equals("-1")){
				isFinished = false;
				break;
			}
		}
		
		return isFinished;
	}
	
	public synchronized String getOneUid(String threadId){
		String uid = null;
		
		Iterator<String> it = uidMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			// Takes the first pending id in HashMap iteration order, so the download order is
			// unspecified.
			if (uidMap.get(key).equals("0")){
				uid = key;
				uidMap.put(key, threadId);
				break;
			}
		}
		
		return uid;
	}
	
	public synchronized void setUidFinished(String uid){
		uidMap.put(uid, "-1");
	}
	
	/**
	 * Returns null until that URL has downloaded; the key must be the full IconPic_Url plus the
	 * id.
	 */
	public Drawable fetchDrawable(String urlString) {
		return drawableMap.get(urlString);		
	}
}
