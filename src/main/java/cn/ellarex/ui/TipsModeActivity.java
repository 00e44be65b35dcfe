/*
 * Shows a recipe's tips as white text lines over the tips_mode layout, each followed by an
 * inflated material_mode_list row. The recipe JSON arrives in the recpice extra and is parsed as
 * on the materials screen, first as NewRecipeDetailPo and otherwise as RecipeDetailsJSON. The rows
 * are added from a runnable posted to the main-thread handler.
 */
package cn.ellarex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeDetailsJSON;
import cn.ellarex.util.JsonToObject;

/*
 *
 * 提示界面
 *
 * */
public class TipsModeActivity extends EcookActivity {

	private LinearLayout materialdetail;
	private RecipeDetailsJSON detailPo;
	private LinearLayout closeLayout;
	private String recpice;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tips_mode);
		handler = new Handler();
		materialdetail = findViewById(R.id.use_detail);
		// Without extras recpice stays null and is passed to the parser as null.
		if (getIntent().getExtras() != null) {
			recpice = (String) getIntent().getExtras().get("recpice");
		}
		closeLayout = findViewById(R.id.close_layout);
		closeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TipsModeActivity.this.finish();
			}
		});

		doSearch();
	}

	private void doSearch() {
		NewRecipeDetailPo recipeDetailPo = JsonToObject.jsonToNewRecipeDetailPo(recpice);
		if (recipeDetailPo != null)
			detailPo = JsonToObject.oldRecipeToRecipeDetails(recipeDetailPo);
		else
			detailPo = JsonToObject.jsonToRecipeDetailJSON(recpice);
		// Rendering depends on recipeDetailPo, not detailPo, so a recipe parsed only in the older
		// format shows no tips.
		if (recipeDetailPo != null) {
			updateView();
		}
	}

	private void updateView() {
		// The tips are built in a posted runnable, and any exception from setTips is printed
		// there.
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					setTips();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void setTips() {

		LayoutInflater mInflater = getLayoutInflater();
		// Each tip adds two children, its text then an inflated row, so n tips give 2n children.
		for (int i = 0; i < detailPo.getTipList().size(); i++) {
			View convertView = mInflater.inflate(R.layout.material_mode_list,
					null);
			RecipeDetailsJSON.RecipeTipListBean tipListBean = detailPo.getTipList().get(i);
			TextView textView=new TextView(this);
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);    //设置高和宽，如果设置成固定值，则不自适应
			// Margins are in pixels, while setTextSize(18) is in scaled pixels.
			para.setMargins(10, 0, 10, 0);
			textView.setLayoutParams(para);
			textView.setText(tipListBean.getDetails());
			textView.setTextSize(18);
			textView.setTextColor(getResources().getColor(R.color.white));

			materialdetail.addView(textView);
			materialdetail.addView(convertView);
		}
	}

}
