/*
 * Shows a full-screen popup over the given activity with a local-album button and a cancel button.
 * Choosing the album closes the popup and launches a system picker for any image type. The picked
 * image comes back to the activity's onActivityResult under request code 2. If the picker cannot
 * be launched, a toast about storage permission is shown instead. The popup is rebuilt from its
 * layout on every show.
 */
package cn.ellarex.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ellarex.R;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.view.TopWindowButton;

/**
 * 选择图片方式的弹窗
 */
public class PhotoTopWindow {
    /**
     * Request code the activity must match in onActivityResult to recognise the picked image.
     */
    private final int SELECT_PHOTO_IN_PHONE = 2;
    private PopupWindow mPopupWindow;
    private Activity   activity;
    private TopWindowButton topwindowButton;
    private int viewId;
    private LayoutInflater inflater;
    public PhotoTopWindow( Activity activity, int viewId) {
        this.activity =   activity;
        topwindowButton = new  TopWindowButton(activity);
        this.viewId     =   viewId;
        inflater        =   (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //显示弹窗
    public void showTopWindow( ){
        inintPhotoTopWindow();
        // viewId must name a view in the activity's current layout; it only supplies the parent
        // window, since the popup is centred with zero offset.
        mPopupWindow.showAtLocation((View) activity.findViewById(viewId), Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    private void inintPhotoTopWindow( ){
       mPopupWindow = null;
        View           view        = inflater.inflate(R.layout.popwindows_frame,null);
        LinearLayout   frameLayout = view.findViewById(R.id.frameLayout);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 0x000000 has zero alpha, so the full-screen popup's own background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setOutsideTouchable(false);
        topwindowButton.initBlueButton(view,frameLayout,"本地相册")
                       .setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // The popup is dismissed before the picker opens, so it does not
                               // stay on screen when the activity comes back.
                               mPopupWindow.dismiss();
                               selectPhotoInPhone();
                           }
                       });
             view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               mPopupWindow.dismiss();
                           }
                       });

    }

    //从手机里面选择图片
    private void selectPhotoInPhone(){
        try {
            //在相册里面选择

            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);

            activity.startActivityForResult(i, SELECT_PHOTO_IN_PHONE);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("打开相册失败，请检查是否有给予存储权限");
        }
    }


}
