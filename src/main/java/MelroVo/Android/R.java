package MelroVo.Android;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int blockdefault_4 = 0x7f060000;
		public static final int blue = 0x7f060004;
		public static final int blue_dark = 0x7f060006;
		public static final int blue_light = 0x7f060005;
		public static final int gray = 0x7f060007;
		public static final int lightgray = 0x7f060008;
		public static final int select_default = 0x7f060002;
		public static final int select_gray = 0x7f060001;
		public static final int spinnerco = 0x7f060003;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin = 0x7f070001;
	}

	public static final class drawable {
		public static final int app_daohang_showinfo_imag = 0x7f020000;
		public static final int banner = 0x7f020001;
		public static final int banner_gradientcolor = 0x7f020002;
		public static final int blue_default = 0x7f020003;
		public static final int blue_effect = 0x7f020004;
		public static final int blue_press = 0x7f020005;
		public static final int blue_selector = 0x7f020006;
		public static final int btn_style_one_disabled = 0x7f020007;
		public static final int cert = 0x7f020008;
		public static final int chexkbox_style = 0x7f020009;
		public static final int confirm = 0x7f02000a;
		public static final int first_page = 0x7f02000b;
		public static final int gray_corner_border2 = 0x7f02000c;
		public static final int grayline_whitebag_shape = 0x7f02000d;
		public static final int ic_launcher = 0x7f02000e;
		public static final int icon_2 = 0x7f02000f;
		public static final int loading_bg = 0x7f020010;
		public static final int name = 0x7f020011;
		public static final int noimage = 0x7f020012;
		public static final int password = 0x7f020013;
		public static final int person = 0x7f020014;
		public static final int phone = 0x7f020015;
		public static final int progressbar = 0x7f020016;
		public static final int return_c = 0x7f020017;
		public static final int selector_gray = 0x7f020018;
		public static final int skhy = 0x7f020019;
		public static final int spinner_selector = 0x7f02001a;
		public static final int tb = 0x7f02001b;
		public static final int touming = 0x7f02001c;
		public static final int unconfirm = 0x7f02001d;
		public static final int welcome_progress = 0x7f02001e;
		public static final int ylrz = 0x7f02001f;
		public static final int zfbhy = 0x7f020020;
		public static final int zjlx = 0x7f020021;
	}

	public static final class id {
		public static final int action_settings = 0x7f090048;
		public static final int app_daohang_showinfo_qrBtn = 0x7f09003e;
		public static final int app_daohang_showinfo_tv = 0x7f09003d;
		public static final int banner_layout = 0x7f090031;
		public static final int btmc_txt = 0x7f09002e;
		public static final int children_context_txt = 0x7f090026;
		public static final int children_name = 0x7f090025;
		public static final int children_progress_layout = 0x7f090021;
		public static final int children_progressbar_shou = 0x7f090024;
		public static final int custom_layout = 0x7f09002a;
		public static final int jszcdh_layout = 0x7f09000c;
		public static final int jszcdh_txt = 0x7f09000d;
		public static final int login_titlebar = 0x7f090001;
		public static final int main_listview = 0x7f090032;
		public static final int progress_image = 0x7f090022;
		public static final int progress_layout = 0x7f090023;
		public static final int progress_rl = 0x7f090034;
		public static final int reg_layout = 0x7f090000;
		public static final int registe_bottom_layout = 0x7f090019;
		public static final int registe_main_sv = 0x7f09001a;
		public static final int registe_top_layout = 0x7f090017;
		public static final int sfjztsxx_check = 0x7f09002d;
		public static final int smrz_nssbrz_tv = 0x7f090039;
		public static final int smrz_ylrz_tv = 0x7f090037;
		public static final int smrz_zfbrz_tv = 0x7f09003b;
		public static final int tetx_chaxun = 0x7f09000f;
		public static final int titlebarTop_layout = 0x7f090027;
		public static final int titlebar_btn_back = 0x7f090028;
		public static final int titlebar_title = 0x7f090029;
		public static final int tstitle_txt = 0x7f09002b;
		public static final int tsxxnr_txt = 0x7f09002c;
		public static final int webView = 0x7f090040;
		public static final int webview_titlebar = 0x7f09003f;
		public static final int welcome_context = 0x7f090035;
		public static final int welcome_layout = 0x7f090033;
		public static final int welcome_progressbar = 0x7f09000e;
		public static final int wjmm_titlebar = 0x7f090010;
		public static final int yhmm_sj = 0x7f090006;
		public static final int yhxm_sj = 0x7f090005;
		public static final int zc_titlebar = 0x7f090018;
		public static final int zcx_adapter_layout = 0x7f090041;
		public static final int zcx_gridview = 0x7f090030;
		public static final int zcxadapter_linear = 0x7f09002f;
		public static final int zcxtb_image = 0x7f090042;
		public static final int zcxtb_mc = 0x7f090043;
		public static final int zcyd_titlebar = 0x7f090045;
		public static final int zcyd_tv = 0x7f09000a;
		public static final int zcydtsxx_listview = 0x7f090046;
		public static final int zcydtsxx_sj = 0x7f090044;
		public static final int zjlx_spinner_item = 0x7f090047;
		public static final int zjzhm_sj = 0x7f090004;
		public static final int zjzlx_spiner = 0x7f090003;
		public static final int zrr_wjmm_tv = 0x7f090009;
		public static final int zrr_zc_tv = 0x7f09000b;
		public static final int zrrczmm_button = 0x7f090016;
		public static final int zrrczmm_yhmm2_sj = 0x7f090015;
		public static final int zrrczmm_yhmm_sj = 0x7f090014;
		public static final int zrrczmm_yhxm_sj = 0x7f090013;
		public static final int zrrczmm_zjzhm_sj = 0x7f090012;
		public static final int zrrczmm_zjzlx_spiner = 0x7f090011;
		public static final int zrrdl_layout = 0x7f090002;
		public static final int zrrlogin_button = 0x7f090007;
		public static final int zrrrz_skBtn = 0x7f09003a;
		public static final int zrrrz_topbarview = 0x7f090036;
		public static final int zrrrz_ylBtn = 0x7f090038;
		public static final int zrrrz_zfbBtn = 0x7f09003c;
		public static final int zrrzc_layout = 0x7f090008;
		public static final int zrrzc_lxdh_sj = 0x7f09001e;
		public static final int zrrzc_yhmm2_sj = 0x7f090020;
		public static final int zrrzc_yhmm_sj = 0x7f09001f;
		public static final int zrrzc_yhxm_sj = 0x7f09001d;
		public static final int zrrzc_zjzhm_sj = 0x7f09001c;
		public static final int zrrzc_zjzlx_spiner = 0x7f09001b;
	}

	public static final class layout {
		public static final int app_login = 0x7f030000;
		public static final int app_progressbar = 0x7f030001;
		public static final int app_zrr_forgetpass_layout = 0x7f030002;
		public static final int app_zrr_registe_layout = 0x7f030003;
		public static final int children_progressbar = 0x7f030004;
		public static final int commonbarview_layout = 0x7f030005;
		public static final int customdialog_layout = 0x7f030006;
		public static final int platformmain_adapter = 0x7f030007;
		public static final int platformmain_layout = 0x7f030008;
		public static final int platwelcome_layout = 0x7f030009;
		public static final int realname_layout = 0x7f03000a;
		public static final int showinfomessage_layout = 0x7f03000b;
		public static final int webview_layout = 0x7f03000c;
		public static final int zcx_gridview_adapter = 0x7f03000d;
		public static final int zcydtsxx_adapter = 0x7f03000e;
		public static final int zcydtsxx_layout = 0x7f03000f;
		public static final int zjlx_spinner_item = 0x7f030010;
	}

	public static final class menu {
		public static final int main = 0x7f080000;
	}

	public static final class string {
		public static final int ApplicationName = 0x7f040007;
		public static final int action_settings = 0x7f040005;
		public static final int apk = 0x7f040008;
		public static final int apk_bbh = 0x7f040009;
		public static final int app_business_message = 0x7f040003;
		public static final int app_name = 0x7f040000;
		public static final int app_update_date = 0x7f040002;
		public static final int app_wait = 0x7f040004;
		public static final int app_ydptzwxt = 0x7f040001;
		public static final int but_cancel = 0x7f04000c;
		public static final int but_detail = 0x7f04000f;
		public static final int but_download = 0x7f04000e;
		public static final int but_login = 0x7f04000b;
		public static final int but_regist = 0x7f04000a;
		public static final int but_uninstall = 0x7f04000d;
		public static final int hello_world = 0x7f040006;
		public static final int image_description = 0x7f040010;
		public static final int register_txt = 0x7f04001c;
		public static final int txt_confirm = 0x7f040018;
		public static final int txt_download = 0x7f04001a;
		public static final int txt_dtxwbt = 0x7f040012;
		public static final int txt_ldjh = 0x7f040013;
		public static final int txt_message_nopermession = 0x7f040017;
		public static final int txt_noinstall = 0x7f040015;
		public static final int txt_return = 0x7f040019;
		public static final int txt_software = 0x7f040016;
		public static final int txt_software_name = 0x7f04001b;
		public static final int txt_tzgg = 0x7f040014;
		public static final int txt_welcome_context = 0x7f040011;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f050000;
		public static final int AppTheme = 0x7f050001;
		public static final int CheckboxTheme = 0x7f050002;
	}

}
