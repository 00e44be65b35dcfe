/*
 * Shows a recipe's ingredient list as name and dosage rows, with a native ad rendered below in
 * flContainer when ads are enabled. Callers launch it through start, passing either a
 * NewRecipeDetailPo serialized to JSON or a ready JSON string, which travels as an intent extra.
 * In initData the string is parsed first as NewRecipeDetailPo and converted, otherwise directly as
 * RecipeDetailsJSON, and one row is inflated per material. The ad loader shows a loading dialog
 * until its render callback and is destroyed with the activity.
 */
package cn.ellarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ecook.json.JSONObject;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeDetailsJSON;
import cn.ellarex.util.JsonToObject;

import java.util.ArrayList;
import java.util.List;

/*
 * 佐料配料列表界面
 * **/
public class MaterialMode extends BaseActivity {

    /**
     * Extra key written by start and read back in doSearch.
     */
    private static final String EXTRA_RECIPE_JSON = "EXTRA_RECIPE_JSON";

    private LinearLayout materialdetail;
    private RecipeDetailsJSON detailPo;
    private LinearLayout closeLayout;

    private FrameLayout flContainer;
    private List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;

    public static void start(Context context, NewRecipeDetailPo recipeDetailPo) {
        // A null context or recipe returns without launching anything.
        if (context == null || recipeDetailPo == null)
            return;
        // If serializing the recipe throws, the error is printed and no screen is started.
        try {
            JSONObject jsonObject = new JSONObject(recipeDetailPo);
            String str = jsonObject.toString();
            start(context, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String recipeJson) {
        if (context == null || recipeJson == null)
            return;

        Intent i = new Intent(context, MaterialMode.class);
        i.putExtra(EXTRA_RECIPE_JSON, recipeJson);
        context.startActivity(i);
    }

    @Override
    protected int contentView() {
        // Window features must be requested before content is added, so this call has to run ahead
        // of setting the returned layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.used_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        materialdetail = findViewById(R.id.use_detail);
        flContainer = findViewById(R.id.flContainer);
        closeLayout = findViewById(R.id.close_layout);
    }

    @Override
    protected void initListener() {
        closeLayout.setOnClickListener(v -> MaterialMode.this.finish());
    }

    @Override
    protected void initData() {
        // The ingredient rows are filled first, then the ad load starts.
        doSearch();
        initInformationAdLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader exists only when ads were enabled, hence the null check.
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
    }


    /*
     * 得到配料
     *
     * */
    private void doSearch() {
        String recipeJson = getIntent().getStringExtra(EXTRA_RECIPE_JSON);
        // The newer format is tried first; only when it yields null is the same string parsed as
        // the older RecipeDetailsJSON format.
        NewRecipeDetailPo recipeDetailPo = JsonToObject.jsonToNewRecipeDetailPo(recipeJson);
        if (recipeDetailPo != null)
            detailPo = JsonToObject.oldRecipeToRecipeDetails(recipeDetailPo);
        else detailPo = JsonToObject.jsonToRecipeDetailJSON(recipeJson);
        // Materials are rendered when either parse yields a recipe.
        if (detailPo != null) {
            setMaterial();
        } else {
            // When neither parse gives a recipe, a toast is shown and the list stays empty.
            toast("网络链接有误");
        }
    }

    private void setMaterial() {
        try {
            LayoutInflater mInflater = getLayoutInflater();
            // Each material adds one row, so n materials give n children. An exception stops the
            // loop, but rows already added stay.
            for (int i = 0; i < detailPo.getMaterialList().size(); i++) {
                // Rows are inflated with a null parent and then appended to materialdetail in list
                // order.
                View convertView = mInflater.inflate(R.layout.material_mode_list, null);
                TextView nameText = convertView.findViewById(R.id.name1);
                RecipeDetailsJSON.RecipeMaterialListBean materialListBean = detailPo.getMaterialList().get(i);
                nameText.setText(materialListBean.getName());
                TextView dosageText = convertView.findViewById(R.id.dosage1);
                dosageText.setText(materialListBean.getDosage());
                materialdetail.addView(convertView);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initInformationAdLoad() {
        // With ads disabled no loader is created and no loading dialog appears.
        if (ADSuyiADManager.isShowAd()) {
            // This dialog is dismissed in onRenderUI once the ad has been rendered.
            showLoadingDialog();
            adMultiItemList.clear();
            // The empty anonymous subclass gives the builder a concrete class for the item type.
            informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(this, new AdMultiItem<Object>() {
            }.getClass())
                    .setAdIndex(ADSuyiADManager.NATIVE_POSID_MATERIAL_MODE_INDEX)
                    .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {

                @Override
                public void onRenderUI() {
                    dismissLoadingDialog();
                }

                @Override
                public void onAdManualInsert(AdMultiItem<Object> item) {
                    // The ad view is rendered straight into flContainer under the ingredient list.
                    item.renderAdView(flContainer);
                }

                @Override
                public void onAdClose(int position) {

                }

                @Override
                public void onAdClick(int position) {

                }
            }).build();
            // The configuration is reset before loading, and the load target is the list cleared
            // just above.
            informationAdLoader.resetConfig();
            informationAdLoader.loadAd(adMultiItemList);
        }
    }
}
