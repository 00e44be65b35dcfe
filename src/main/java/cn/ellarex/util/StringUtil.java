/*
 * Small string helpers for joining lists, formatting points and counts, parsing integers, and
 * checking and masking phone numbers. They also mark keywords in a TextView as coloured clickable
 * spans. The span helper creates a CustomKeyWordClickSpan for each match of each KeyWordClick and
 * sets link movement so that taps reach the listeners.
 */
package cn.ellarex.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

  public static String listToString(List<String> list, String separator) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      sb.append(list.get(i));
      sb.append(separator);
    }
    // Every item is followed by the separator, then the final separator is cut off: ['a','b'] with
    // ',' builds 'a,b,' and returns 'a,b'. An empty list returns ''.
    return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - separator.length());
  }


  /**
   * 积分与钱的兑换
   * @param point
   * @return
   */
  public static String pointToMoney(int point){
    DecimalFormat df = new DecimalFormat("0.00");
    // 100000 points make one unit, so 250000 gives 2.5 and is formatted as '2.50', and 1234 gives
    // '0.01'.
    float f = (float) point / 100000;
    return df.format(f);
  }

  /**
   * 把阅读数转换成k的代号
   * @param readNum
   * @return
   */
  public static String getNum(int readNum){
    // Truncates rather than rounds. 999 stays '999'. 1050 gives 1 and 0, so '1k'. 12345 gives 12
    // and 3, so '12.3k'.
    int num1 = readNum / 1000;
    if(num1 == 0 ){
      return String.valueOf(readNum);
    }
    int num2 = readNum % 1000 /100;
    if(num2 == 0){
      return num1 + "k";
    }
    return num1 + "." + num2 + "k";
  }


  /**
   * 把数字转换成最多4个字符，超过999显示999+
   * @param x
   * @return
   */
  public static String getNumLessThan999(int x){
    String str = String.valueOf(x);
    if(x > 999){
      str = "999+";
    }
    return str;
  }

  public static int getInteger(String str){
    // Returns 0 when str is null or not an integer, so a parsed 0 and a failed parse look the
    // same.
    int i = 0;
    try {
      i = Integer.parseInt(str);
    }catch (Exception e){

    }
    return i;
  }

  public static boolean isPhoneNum(String mobiles) {
    if (TextUtils.isEmpty(mobiles)) {
      return false;
    }
    // Only the length is checked, so any 11-character text passes whether or not it is all digits.
    if (mobiles.length() != 11) {
      return false;
    }
    return true;
  }

  public static String encryPhoneNumber(String phoneNumber){
    if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11){
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < phoneNumber.length(); i++){
      // Indexes 3 to 6 become '*', so '12345678901' gives '123****8901'. Text shorter than 11
      // characters gives ''. Longer text is masked the same way and keeps the rest of its
      // characters.
      if(i >= 3 && i <= 6){
        sb.append("*");
      }else{
        sb.append(phoneNumber.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * 自定义文本指定字段实现点击以及颜色变换
   * @param tv 需要设置的TextView
   * @param str 需要设置的文本
   * @param keyWordField 关键字以及对应的点击对象
   */
  public static void setCustomKeyWordClickSpan(TextView tv, String str, KeyWordClick... keyWordField){
    if (str != null && keyWordField != null && tv != null){
      SpannableString span = new SpannableString(str == null ? "" : str);
      for (final KeyWordClick keyWord : keyWordField){
        if (keyWord.getKeyWord() != null){
          // quote makes the keyword match literally, so characters such as '.' or '+' are not
          // treated as regex syntax. Every occurrence gets its own span, and keywords are applied
          // in argument order.
          Pattern pattern = Pattern.compile(Pattern.quote(keyWord.getKeyWord()));
          Matcher matcher = pattern.matcher(span);
          while (matcher.find()) {
            int indexStart = matcher.start();
            int indexEnd = matcher.end();
            CustomKeyWordClickSpan span1 = new CustomKeyWordClickSpan(keyWord.getHighLightColor(), keyWord.getClickListener());
            span.setSpan(span1, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
      tv.setClickable(true);
      // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
      tv.setMovementMethod(LinkMovementMethod.getInstance());
      tv.setText(span);
    }
  }

  public static class KeyWordClick{
    private final String mKeyWord;
    private final int mHighLightColor;
    private final View.OnClickListener mClickListener;

    public KeyWordClick(String keyWord, int highLightColor, View.OnClickListener clickListener){
      mKeyWord = keyWord;
      mHighLightColor = highLightColor;
      mClickListener = clickListener;
    }

    public String getKeyWord() {
      return mKeyWord;
    }

    public int getHighLightColor() {
      return mHighLightColor;
    }
    public View.OnClickListener getClickListener() {
      return mClickListener;
    }
  }

  private static class CustomKeyWordClickSpan extends ClickableSpan {

    private boolean mUnderLine = false;
    private final int mHighLightColor;
    private View.OnClickListener mClickListener;

    public CustomKeyWordClickSpan(int highLightColor, View.OnClickListener mClickListener){
      this.mHighLightColor = highLightColor;
      this.mClickListener = mClickListener;
    }

    @Override
    public void onClick(View widget) {
      if (mClickListener != null){
        mClickListener.onClick(widget);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(mHighLightColor);
      // Replaces the default link look: the colour comes from the KeyWordClick and the underline
      // is turned off.
      ds.setUnderlineText(mUnderLine);
    }
  }

}
