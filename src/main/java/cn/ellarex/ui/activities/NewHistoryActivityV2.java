/*
 * Lists the user's history entries from the ORM history DAO and lets the user select rows and
 * delete them. Each row's NewHistoryModel carries two flags: setFlag shows or hides the row's
 * selection controls for manage mode, and setSelector marks the row as selected. The click
 * handlers change these flags on the shared list and pass the list back to the adapter. onResume
 * reloads the list from the database each time the screen becomes visible.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.model.NewHistoryModel;
import cn.ellarex.ui.adapter.NewHistoryAdapter;
import cn.ellarex.util.ThemeUtil;
import cn.ellarex.util.TrackHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewHistoryActivityV2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only this one list instance is ever used: it is refilled in place and handed back to the
     * adapter after each change.
     */
    private List<NewHistoryModel> hlist = new ArrayList<>();

    /**
     * isGL is true while manage mode is on; isAll tracks whether every row is selected and chooses
     * the select-all icon.
     */
    private boolean isGL = false;
    private boolean isAll = false;

    private RecyclerView mHistoryListView;
    private TextView mHistoryGL;
    private View mUtilLayout;
    private ImageView mAllSelectorImage;
    private NewHistoryAdapter adapter;
    /**
     * Raw Dao; onResume casts each returned row to UserHistory.
     */
    private Dao mUserHistory;

    private String enterRecipeDetailsSourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setStatusBarTransparent(this, true, false);
        setContentView(R.layout.new_activity_history_v2);
        TrackHelper.track(this, "history_page_open_count");
        // Read before initView, because initView passes this value into the adapter's constructor.
        enterRecipeDetailsSourceType = getIntent().getStringExtra("page_recipe_detail_count_v3");
        initView();
        // Only used from onResume, which runs after onCreate, so fetching it after initView still
        // comes in time.
        mUserHistory = DbOpenHelper.getsIntance(getApplicationContext()).getHistoryDao();
        ImageView mBackButton = findViewById(R.id.backbut);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        mHistoryListView = findViewById(R.id.history_list);
        mHistoryGL = findViewById(R.id.history_gl);

        mUtilLayout = findViewById(R.id.util_layout);
        mAllSelectorImage = findViewById(R.id.all_selector_img);
        findViewById(R.id.history_gl).setOnClickListener(this);
        findViewById(R.id.all_selector_img).setOnClickListener(this);
        findViewById(R.id.remove).setOnClickListener(this);
        mHistoryListView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mHistoryListView.setItemViewCacheSize(50);
        // The row callback flips the selection flag on the passed model and on the list entry at
        // that position, and refreshes only that row. It then rescans the list to update isAll.
        // Example: with 3 rows and 2 selected, selecting the third leaves no unselected row, so
        // isAll becomes true and the icon switches to sc_sel.
        adapter = new NewHistoryAdapter(R.layout.new_recipe_history_item_v2, enterRecipeDetailsSourceType, hlist, new NewHistoryAdapter.OnClick() {
            @Override
            public void getItem(NewHistoryModel model, int position) {
                model.setSelector(!model.isSelector());
                hlist.get(position).setSelector(model.isSelector());
                adapter.setSkipSlide(true);
                adapter.notifyItemChanged(position,model);

                boolean allSelected = true;
                for (int i = 0; i < hlist.size(); i++) {
                    if (!hlist.get(i).isSelector()) {
                        allSelected = false;
                        break;
                    }
                }
                isAll = allSelected;
                mAllSelectorImage.setImageResource(isAll ? R.mipmap.sc_sel : R.mipmap.sc_round);
            }

        });
        mHistoryListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (R.id.history_gl == v.getId()) {
            clickGl();
        } else if (R.id.all_selector_img == v.getId()) {
            clickAll();
        } else if (R.id.remove == v.getId()) {
            remove();
        }
    }

    /**
     * Switching manage mode off also clears isAll, so the loop unselects every row while hiding
     * its controls; the bottom bar is shown only in manage mode.
     */
    private void clickGl() {
        isGL = !isGL;
        if (!isGL) {
            isAll = false;
        }
        mHistoryGL.setText(isGL ? "取消" : "管理");
        mAllSelectorImage.setImageResource(isAll ? R.mipmap.sc_sel : R.mipmap.sc_round);
        for (int i = 0; i < hlist.size(); i++) {
            hlist.get(i).setFlag(isGL);
            hlist.get(i).setSelector(isAll);
        }
        adapter.setSkipSlide(false);
        adapter.setNewData(hlist);
        mUtilLayout.setVisibility(!isGL ? View.GONE : View.VISIBLE);


    }

    /**
     * Flips isAll and applies it to every row. Example: with 2 of 5 rows selected, isAll is still
     * false, so one tap selects all 5; a second tap clears all of them.
     */
    private void clickAll() {
        isAll = !isAll;
        for (int i = 0; i < hlist.size(); i++) {
            hlist.get(i).setSelector(isAll);
        }
        mAllSelectorImage.setImageResource(isAll ? R.mipmap.sc_sel : R.mipmap.sc_round);
        adapter.setSkipSlide(true);
        adapter.setNewData(hlist);
    }

    /**
     * Works in two passes. The first deletes each selected row's UserHistory from the database; an
     * SQLException on one row is printed and the loop carries on. The second removes selected rows
     * from the list through the iterator made at the top, which is still valid because the first
     * pass never changes the list. Once the list is empty, manage mode is turned off and its
     * bottom bar is hidden.
     */
    private void remove() {
        Iterator<NewHistoryModel> iterator = hlist.iterator();
        for (NewHistoryModel model : hlist) {
            try {
                if (model.isSelector()) {
                    mUserHistory.delete(model.getUserHistory());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        while (iterator.hasNext()) {
            if (iterator.next().isSelector()) {
                iterator.remove();
            }
        }
        if (hlist.size() == 0) {
            mUtilLayout.setVisibility(View.GONE);
            isAll = false;
            isGL = false;
            mHistoryGL.setText("管理");
        }
        adapter.setNewData(hlist);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the query throws, execution skips past clear(), so the previously shown rows stay
            // in the list.
            List list = mUserHistory.queryForAll();
            // Reverses the order the DAO returns before building the models.
            Collections.reverse(list);
            hlist.clear();
            for (Object aList : list) {
                hlist.add(new NewHistoryModel((UserHistory) aList));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        adapter.setNewData(hlist);
    }


    /**
     * sourceType is stored under "page_recipe_detail_count_v3", which onCreate reads and passes to
     * the adapter.
     */
    public static void start(Context context, String sourceType) {
        Intent starter = new Intent(context, NewHistoryActivityV2.class);
        starter.putExtra("page_recipe_detail_count_v3", sourceType);
        context.startActivity(starter);
    }
}
