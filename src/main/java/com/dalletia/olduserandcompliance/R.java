package com.dalletia.olduserandcompliance;

public final class R {
  private R() {
  }

  public static final class attr {
    /**  标题右边是否需要返回箭头 true：需要
 false：不需要
 默认为 true
 <p>
 样式：箭头icon图片
 */
    public static final int com_enableBack=0x7f0400cf;

    /**  标题右边是否需要文本 true：需要
 false：不需要
 默认为 false
 */
    public static final int com_enableRightText=0x7f0400d0;

    /**  标题右边的文本，默认为空字符串
 */
    public static final int com_rightText=0x7f0400d1;

    /**  标题右边文本的颜色
 */
    public static final int com_rightTextColor=0x7f0400d2;

    /**  标题右边文本的字体大小
 */
    public static final int com_rightTextSize=0x7f0400d3;

    /**  标题中间的文本，默认为空字符串
 */
    public static final int com_title=0x7f0400d4;

    /**  标题颜色
 */
    public static final int com_titleColor=0x7f0400d5;

    /**  标题字体大小
 */
    public static final int com_titleSize=0x7f0400d6;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int ad_compliance_bg_btn_protocol_agree_next=0x7f08005e;

    public static final int ad_compliance_bg_btn_protocol_disagree=0x7f08005f;

    public static final int ad_compliance_bg_protocol_dialog=0x7f080060;

    public static final int ad_compliance_shape_ad_title_drawable=0x7f080061;

    public static final int ad_compliance_shape_eeeeee_corner8=0x7f080062;

    public static final int ad_compliance_shape_fcfcfc_8dp=0x7f080063;

    public static final int ad_compliance_shape_princy_agree_bg=0x7f080064;

    public static final int ad_compliance_shape_privacy_dialog_bg=0x7f080065;

    public static final int ad_compliance_shape_protocol_check_dialog=0x7f080066;

    public static final int ad_compliance_tv_agree_bg=0x7f080067;

    private drawable() {
    }
  }

  public static final class id {
    public static final int ad_compliance_protocol_check_confirm=0x7f0a006a;

    public static final int ad_compliance_protocol_check_msg=0x7f0a006b;

    public static final int ad_title=0x7f0a0071;

    public static final int dialog_privacy_title=0x7f0a01d3;

    public static final int horizontal_line=0x7f0a0305;

    public static final int scrollView=0x7f0a08fe;

    public static final int vertical_line=0x7f0a0bef;

    public static final int iv_back=0x7f0a0375;

    public static final int iv_save=0x7f0a03bb;

    public static final int iv_phone=0x7f0a03b0;

    public static final int iv_gps=0x7f0a0393;

    public static final int tv_right=0x7f0a0b93;

    public static final int tv_agree=0x7f0a0afc;

    public static final int bt_tv=0x7f0a00f6;

    public static final int tv_cancel=0x7f0a0b18;

    public static final int tv_confirm=0x7f0a0b1e;

    public static final int agree_tv=0x7f0a00b2;

    public static final int img_save=0x7f0a032f;

    public static final int img_phone=0x7f0a032d;

    public static final int img_gps=0x7f0a032b;

    public static final int tv_title=0x7f0a0bb6;

    public static final int tv_content=0x7f0a0b1f;

    public static final int content_tv=0x7f0a018f;

    public static final int dialog_privacy_protocol=0x7f0a01d2;

    public static final int dialog_tourist_protocol=0x7f0a01da;

    public static final int dialog_privacy_agree=0x7f0a01ce;

    public static final int dialog_tourist_agree=0x7f0a01d8;

    public static final int dialog_privacy_disagree_layout=0x7f0a01d0;

    public static final int dialog_privacy_disagree=0x7f0a01cf;

    public static final int dialog_tourist_disagree=0x7f0a01d9;

    public static final int dialog_privacy_what_tourist=0x7f0a01d4;

    public static final int dialog_privacy_go_tourist=0x7f0a01d1;

    public static final int dialog_storage_state=0x7f0a01d7;

    public static final int dialog_phone_state=0x7f0a01cc;

    public static final int dialog_gps_info=0x7f0a01ca;

    public static final int mWebView=0x7f0a06bb;

    public static final int mTitleBar=0x7f0a06b2;

    private id() {
    }
  }

  public static final class layout {
    public static final int ad_compliance_act_webview=0x7f0d005a;

    public static final int ad_compliance_dialog_permissinon_info=0x7f0d005b;

    public static final int ad_compliance_dialog_permission_tip=0x7f0d005c;

    public static final int ad_compliance_dialog_tip_layout=0x7f0d005d;

    public static final int ad_compliance_dialog_tourist_tip_layout=0x7f0d005e;

    public static final int ad_compliance_protocol_check_dialog=0x7f0d005f;

    public static final int ad_compliance_protocol_dialog=0x7f0d0060;

    public static final int ad_compliance_title_view=0x7f0d0061;

    public static final int ad_compliance_titlebar=0x7f0d0062;

    public static final int ad_complicance_dialog_permission_sub_tip=0x7f0d0063;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ad_compliance_dialog_gps_icon=0x7f0e0000;

    public static final int ad_compliance_dialog_phone_icon=0x7f0e0001;

    public static final int ad_compliance_dialog_save_icon=0x7f0e0002;

    public static final int ad_compliance_ic_go=0x7f0e0003;

    public static final int ad_compliance_icon_black=0x7f0e0004;

    public static final int ad_title_into=0x7f0e0005;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int ad_com_tv_cancel=0x7f110020;

    public static final int ad_com_tv_delete=0x7f110021;

    public static final int ad_compliance_agree=0x7f110022;

    public static final int ad_compliance_carmera_and_storage_title=0x7f110023;

    public static final int ad_compliance_go_setting=0x7f110024;

    public static final int ad_compliance_gps_title=0x7f110025;

    public static final int ad_compliance_permission_agree=0x7f110026;

    public static final int ad_compliance_permission_info_title=0x7f110027;

    public static final int ad_compliance_permission_refuse=0x7f110028;

    public static final int ad_compliance_phone_state_title=0x7f110029;

    public static final int ad_compliance_protocol_check_confirm=0x7f11002a;

    public static final int ad_compliance_protocol_check_msg=0x7f11002b;

    public static final int ad_compliance_protocol_check_msg2=0x7f11002c;

    public static final int ad_compliance_protocol_default_content=0x7f11002d;

    public static final int ad_compliance_protrol_dialog_title=0x7f11002e;

    public static final int ad_compliance_refuse=0x7f11002f;

    public static final int ad_compliance_tv_disagree=0x7f110030;

    public static final int ad_compliance_tv_disagree_and_go_tourist=0x7f110031;

    public static final int ad_compliance_tv_disagree_go_tourist=0x7f110032;

    public static final int ad_compliance_tv_exit_app=0x7f110033;

    public static final int ad_compliance_tv_i_dont_know=0x7f110034;

    public static final int ad_compliance_tv_i_know=0x7f110035;

    public static final int ad_compliance_tv_i_tip_content=0x7f110036;

    public static final int ad_compliance_tv_i_tip_title=0x7f110037;

    public static final int ad_compliance_tv_user=0x7f11003d;

    public static final int ad_compliance_tv_un_user=0x7f11003c;

    public static final int ad_compliance_tv_un_pro=0x7f11003b;

    public static final int ad_compliance_tv_tourist_hint=0x7f11003a;

    public static final int ad_compliance_tv_pro=0x7f110038;

    public static final int ad_compliance_tv_what_mean_tourist=0x7f11003e;

    public static final int ad_compliance_tv_third_sdk_pro=0x7f110039;

    private string() {
    }
  }

  public static final class style {
    public static final int Princy_NormalDialogStyle=0x7f12012b;

    private style() {
    }
  }

  public static final class styleable {
    /**  Attributes that can be used with a AD_COM_TitleBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_enableBack com_enableBack}</code></td><td> 标题右边是否需要返回箭头 true：需要
 false：不需要
 默认为 true
 
 样式：箭头icon图片</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_enableRightText com_enableRightText}</code></td><td> 标题右边是否需要文本 true：需要
 false：不需要
 默认为 false</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_rightText com_rightText}</code></td><td> 标题右边的文本，默认为空字符串</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_rightTextColor com_rightTextColor}</code></td><td> 标题右边文本的颜色</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_rightTextSize com_rightTextSize}</code></td><td> 标题右边文本的字体大小</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_title com_title}</code></td><td> 标题中间的文本，默认为空字符串</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_titleColor com_titleColor}</code></td><td> 标题颜色</td></tr>
           <tr><td><code>{@link #AD_COM_TitleBar_com_titleSize com_titleSize}</code></td><td> 标题字体大小</td></tr>
           </table>
           @see #AD_COM_TitleBar_com_enableBack
           @see #AD_COM_TitleBar_com_enableRightText
           @see #AD_COM_TitleBar_com_rightText
           @see #AD_COM_TitleBar_com_rightTextColor
           @see #AD_COM_TitleBar_com_rightTextSize
           @see #AD_COM_TitleBar_com_title
           @see #AD_COM_TitleBar_com_titleColor
           @see #AD_COM_TitleBar_com_titleSize
         */
    public static final int[] AD_COM_TitleBar={
            0x7f0400cf,0x7f0400d0,0x7f0400d1,0x7f0400d2,0x7f0400d3,0x7f0400d4,
            0x7f0400d5,0x7f0400d6};

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_enableBack}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题右边是否需要返回箭头 true：需要
     false：不需要
     默认为 true
     <p>
     样式：箭头icon图片
     *
     * @attr name com:com_enableBack
     */
    public static final int AD_COM_TitleBar_com_enableBack=0;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_enableRightText}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题右边是否需要文本 true：需要
     false：不需要
     默认为 false
     *
     * @attr name com:com_enableRightText
     */
    public static final int AD_COM_TitleBar_com_enableRightText=1;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_rightText}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题右边的文本，默认为空字符串
     *
     * @attr name com:com_rightText
     */
    public static final int AD_COM_TitleBar_com_rightText=2;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_rightTextColor}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题右边文本的颜色
     *
     * @attr name com:com_rightTextColor
     */
    public static final int AD_COM_TitleBar_com_rightTextColor=3;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_rightTextSize}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题右边文本的字体大小
     *
     * @attr name com:com_rightTextSize
     */
    public static final int AD_COM_TitleBar_com_rightTextSize=4;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_title}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题中间的文本，默认为空字符串
     *
     * @attr name com:com_title
     */
    public static final int AD_COM_TitleBar_com_title=5;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_titleColor}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题颜色
     *
     * @attr name com:com_titleColor
     */
    public static final int AD_COM_TitleBar_com_titleColor=6;

    /**
     * <p>This symbol is the offset where the {@link com.dalletia.olduserandcompliance.R.attr#com_titleSize}
     * attribute's value can be found in the {@link #AD_COM_TitleBar} array.
     *
     *
     * <p>标题字体大小
     *
     * @attr name com:com_titleSize
     */
    public static final int AD_COM_TitleBar_com_titleSize=7;

    private styleable() {
    }
  }
}
