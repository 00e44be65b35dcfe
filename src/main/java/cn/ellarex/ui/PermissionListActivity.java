/*
 * Lists three runtime permissions, storage read, phone state and camera, each with a reason text
 * and whether it is currently granted. Rows are bound by a BaseQuickAdapter, and any row click
 * opens the settings screen through PackageUtil. The list is rebuilt in onResume, so returning
 * from that settings screen shows the updated grant state.
 */
package cn.ellarex.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ecook.xcsufeedback.widget.TitleBar;
import cn.ellarex.R;
import cn.ellarex.util.PackageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限列表界面
 */
public class PermissionListActivity extends BaseActivity {

    private TitleBar titleBar;
    private BaseQuickAdapter<PermissionItem, BaseViewHolder> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.item_permission_list) {
            @Override
            protected void convert(BaseViewHolder helper, PermissionItem item) {
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setText(R.id.tvDesc, item.getDesc());
                CheckBox cbSwitch = helper.getView(R.id.cbSwitch);
                // The grant flag is shown through the checkbox's selected state, not its checked
                // state.
                cbSwitch.setSelected(item.isOpened());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same settings screen, whatever its position.
                PackageUtil.jumpSetting(view.getContext());
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.setTitle("权限设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so grants changed in settings are reflected.
        List<PermissionItem> list = new ArrayList<>();
        PermissionItem item = getPermissionItem("允许存储权限的访问", "用于异常日志收集、视频、图片缓存等",
                Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(item);
        item = getPermissionItem("允许获取手机信息权限访问", "用于获取设备基本信息、进行数据统计、错误收集",
                Manifest.permission.READ_PHONE_STATE);
        list.add(item);
        item = getPermissionItem("允许相机权限的访问", "用于菜谱上传、用户反馈等场景的图片拍摄和获取",
                Manifest.permission.CAMERA);
        list.add(item);
        // setNewData replaces the adapter's whole data set with these three rows.
        adapter.setNewData(list);
    }


    private PermissionItem getPermissionItem(String title, String desc, String permission) {
        // Checked against the application context; any result other than PERMISSION_GRANTED gives
        // false.
        return new PermissionItem(title, desc, ActivityCompat.checkSelfPermission(getApplication(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_permission_list;
    }

    /**
     * Row model whose title, description and grant flag are fixed at construction.
     */
    public static class PermissionItem {
        private String title;

        private String desc;

        private boolean isOpened;

        public PermissionItem(String title, String desc, boolean isOpened) {
            this.title = title;
            this.desc = desc;
            this.isOpened = isOpened;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isOpened() {
            return isOpened;
        }
    }
}
