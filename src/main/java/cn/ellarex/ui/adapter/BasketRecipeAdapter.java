/*
 * Shows the basket grouped by recipe in a ListView. A head row shows a recipe's image and name
 * with a remove control, and content rows show that recipe's materials. Each row's layout is
 * chosen by BasketRecipe.getType(). Removing a recipe or toggling a material's bought flag writes
 * through MaterialDbAdapter and broadcasts "update_basket". The adapter's list is left untouched,
 * so the display updates only when a receiver reloads the data.
 */
package cn.ellarex.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.BasketRecipe;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.view.RoundedImageView;

import java.util.List;

public class BasketRecipeAdapter extends BaseAdapter {

	int lightGray = Color.parseColor("#A9A9A9");
	int black = Color.BLACK;

	/**
	 * Opened in the constructor and used by the remove and bought-toggle listeners.
	 */
	private MaterialDbAdapter dbAdapter;

	/**
	 * These must match BasketRecipe.getType() values; they are both the switch cases in getView
	 * and the view types.
	 */
	private static final int HEAD = 0;
	private static final int CONTENT = 1;
	private Context context;
	private List<BasketRecipe> list;

	public BasketRecipeAdapter(Context context, List<BasketRecipe> list) {
		this.context = context;
		this.list = list;

		this.dbAdapter = new MaterialDbAdapter(this.context);
		dbAdapter.open();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Guards a null list or a position past the end by returning BaseAdapter's default type,
		// 0.
		if (list == null || position >= list.size()) {
			return super.getItemViewType(position);
		}
		return list.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both HEAD and CONTENT so recycled views are only reused for the same layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final BasketRecipe br = list.get(position);
		switch (br.getType()) {
		case HEAD:
			HeadHolder hh;
			// The holder is stored as the view tag; a recycled view of the same type reuses its
			// looked-up children.
			if (convertView == null) {
				hh = new HeadHolder();
				convertView = inflater.inflate(
						R.layout.view_basket_recipe_head, null);
				hh.riv = convertView
						.findViewById(R.id.riv_basket_recipe_head);
				hh.tvHead = convertView
						.findViewById(R.id.tv_basket_recipe_head_recipe_name);
				hh.tvRemove = convertView
						.findViewById(R.id.tv_basket_recipe_head_remove);

				hh.rlRecipeHead = convertView
						.findViewById(R.id.basket_recipe_head_rl);

				convertView.setTag(hh);
			} else {
				hh = (HeadHolder) convertView.getTag();
			}

			// The id is captured for the remove listener, so the tap deletes the recipe bound at
			// this moment.
			final String recipeId = br.getRecipe().getId();
			ImageUtil.setWidgetNetImage(br.getRecipe().getImageid(), hh.riv);
			hh.tvHead.setText(br.getRecipe().getName());

			hh.rlRecipeHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the recipe detail screen, passing the recipe's id, type, image id and
					// name as extras.
					Intent intent = new Intent(context,
							RecipeDetailActivity.class);
					intent.putExtra("_id", br.getRecipe().getId());
					intent.putExtra("recipetype", br.getRecipe().getType());
					intent.putExtra("recipeimageid", br.getRecipe().getImageid());
					intent.putExtra("recipename", br.getRecipe().getName());
					context.startActivity(intent);

				}
			});

			hh.tvRemove.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Deletes the recipe's basket data by id, then broadcasts so the basket is
					// reloaded without this recipe.
					dbAdapter.deleteData(recipeId);
					context.sendBroadcast(new Intent("update_basket"));
				}
			});
			break;
		case CONTENT:
			ContentHolder ch;
			
			if (convertView == null) {
				ch = new ContentHolder();
				convertView = inflater.inflate(
						R.layout.view_basket_recipe_content, null);
				ch.ivContentCheck = convertView
						.findViewById(R.id.iv_basket_recipe_content);
				ch.tvMaterialName = convertView
						.findViewById(R.id.tv_basket_recipe_content_material_name);
				ch.tvDosage = convertView
						.findViewById(R.id.tv_basket_recipe_content_dosage);
				ch.tvBlank = convertView
						.findViewById(R.id.tv_basket_recipe_content_blank);

				convertView.setTag(ch);
			} else {
				ch = (ContentHolder) convertView.getTag();
			}

			final String materialName = br.getMaterial().getName();
			final String recipeName = br.getMaterial().getRecipeName();
			final int isBuy = br.getMaterial().getIsBuy();

			// The blank spacer appears only under the last row; for a list of 8 rows, only
			// position 7 shows it.
			ch.tvBlank.setVisibility(position == list.size() - 1 ? View.VISIBLE
					: View.GONE);
			// The check mark is hidden only when isBuy is 0; any other value shows it.
			ch.ivContentCheck.setVisibility(isBuy == 0 ? View.GONE : View.VISIBLE);
			ch.tvMaterialName.setText(br.getMaterial().getName());

			ch.tvDosage.setText(br.getMaterial().getDosage());
			// Text grays out for any nonzero isBuy, matching the check mark rule above.
			ch.tvMaterialName.setTextColor(isBuy == 0 ? black : lightGray);
			ch.tvDosage.setTextColor(isBuy == 0 ? black : lightGray);
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The bought flag captured at bind time is inverted: 0 becomes 1, anything
					// else becomes 0, for this material in this recipe.
					if (isBuy == 0) {
						dbAdapter.setMaterialBought(materialName,
								recipeName, 1);
					} else {
						dbAdapter.setMaterialBought(materialName,
								recipeName, 0);
					}

					context.sendBroadcast(new Intent("update_basket"));
				}
			});
			
			break;
		}

		return convertView;
	}

	class HeadHolder {
		RoundedImageView riv;
		TextView tvHead;
		TextView tvRemove;

		RelativeLayout rlRecipeHead;
	}

	class ContentHolder {
		ImageView ivContentCheck;
		TextView tvMaterialName;
		TextView tvDosage;
		TextView tvBlank;
	}

}
