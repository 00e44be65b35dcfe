/*
 * Shows plain toasts through the application context, so callers do not need an activity.
 */
package cn.ellarex.util;

import android.view.View;
import android.widget.Toast;

import cn.ellarex.MyApplication;

/**
 * Describe:吐司工具类
 */
public class ToastUtil {

  private static Toast mToast;
  public final static int DEFAULT_LENGTH = 5000;   /** 如果10个字符以内，就是短的，超过10个字符就是长吐司显示 */



  public static void show(CharSequence text){
    // Text under 10 characters gives a short toast: 9 characters is short and exactly 10 is
    // already long. A null text throws here.
    if(text.length()<10){
      Toast.makeText(MyApplication.getInstance(),text, Toast.LENGTH_SHORT).show();
    }else{
      Toast.makeText(MyApplication.getInstance(),text, Toast.LENGTH_LONG).show();
    }
  }

  public static void showLongTime(CharSequence text){
    Toast.makeText(MyApplication.getInstance(),text, Toast.LENGTH_LONG).show();
  }

  public static void show(int resId){
    // Resolves the string resource first, then applies the same length rule.
    show(MyApplication.getInstance().getString(resId));
  }

  interface IinitViewListener{
    void initView(View view);
  }
}
