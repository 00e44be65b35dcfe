/*
 * Fills a ListView of basket ingredients grouped under headings, using two row layouts picked by
 * each BasketMaterial's type. A heading row is a material name with a check mark; a content row is
 * one recipe's use of that material with its dosage. Tapping either kind of row flips the stored
 * bought flag through MaterialDbAdapter and then broadcasts "update_basket". The adapter never
 * changes its own list, so the screen only refreshes if a receiver reloads the data and builds the
 * list again.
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
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.BasketMaterial;

import java.util.List;

public class BasketMaterialAdapter extends BaseAdapter {

	/**
	 * Text color for rows already marked bought; unbought rows use black.
	 */
	int lightGray = Color.parseColor("#A9A9A9");
	int black = Color.BLACK;

	/**
	 * Opened once in the constructor and shared by every click listener this adapter creates.
	 */
	private MaterialDbAdapter dbAdapter;

	/**
	 * These must match the values returned by BasketMaterial.getType(), since getView switches on
	 * them and getItemViewType returns them as the view type.
	 */
	private static final int HEAD = 0;
	private static final int CONTENT = 1;
	private Context context;
	private List<BasketMaterial> list;

	public BasketMaterialAdapter(Context context, List<BasketMaterial> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HeadHolder hh;
		ContentHolder ch;
		final BasketMaterial material = list.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);

		switch (material.getType()) {
		case HEAD:
			// Holders are cached in the view tag. A recycled convertView always has the matching
			// layout, because getItemViewType separates the two types.
			if (convertView == null) {
				hh = new HeadHolder();
				convertView = inflater.inflate(
						R.layout.view_basket_material_head, null);
				hh.ivHeadCheck = convertView
						.findViewById(R.id.iv_basket_material_check);
				hh.tvHead = convertView
						.findViewById(R.id.tv_basket_material_head);
				convertView.setTag(hh);
			} else {
				hh = (HeadHolder) convertView.getTag();
			}

			final String name = list.get(position).getMaterialHead().getName();
			final int isBuy = material.getMaterialHead().getIsBuy();
			// The heading's check mark and gray text come from a database query over every entry
			// with this name, not from the heading's own isBuy field.
			boolean isThisMaterialAllBought = dbAdapter
					.isThisMaterialAllBought(name);
			hh.ivHeadCheck.setVisibility(isThisMaterialAllBought ? View.VISIBLE
					: View.GONE);
			hh.tvHead.setTextColor(isThisMaterialAllBought ? lightGray : black);
			hh.tvHead.setText(material.getMaterialHead().getName());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// isBuy is captured at bind time, so a tap sets the opposite value. 0 becomes
					// 1, and any other value becomes 0.
					if (isBuy == 0) {
						dbAdapter.setMaterialBought(name, 1);
					} else {
						dbAdapter.setMaterialBought(name, 0);
					}

					// Nothing here refreshes the list; a receiver for "update_basket" has to
					// rebuild it.
					context.sendBroadcast(new Intent("update_basket"));
				}
			});
			
			break;
		case CONTENT:
			if (convertView == null) {
				ch = new ContentHolder();
				convertView = inflater.inflate(
						R.layout.view_basket_material_content, null);
				ch.ivContentCheck = convertView
						.findViewById(R.id.iv_basket_material_content);
				ch.tvMaterialName = convertView
						.findViewById(R.id.tv_basket_material_content_material_name);
				ch.tvRecipeName = convertView
						.findViewById(R.id.tv_basket_material_content_recipe_name);
				ch.tvDosage = convertView
						.findViewById(R.id.tv_basket_material_content_dosage);
				ch.tvBlank = convertView
						.findViewById(R.id.tv_basket_material_content_blank);
				convertView.setTag(ch);
			} else {
				ch = (ContentHolder) convertView.getTag();
			}

			// The blank spacer shows only under the final row. With 5 rows, only position 4 shows
			// it.
			ch.tvBlank.setVisibility(position == list.size() - 1 ? View.VISIBLE
					: View.GONE);
			ch.ivContentCheck.setVisibility(material.getMaterialContent()
					.getIsBuy() == 0 ? View.GONE : View.VISIBLE);
			ch.tvMaterialName.setText(material.getMaterialContent().getName());
			ch.tvRecipeName.setText("("
					+ material.getMaterialContent().getRecipeName() + ")");
			ch.tvDosage.setText(material.getMaterialContent().getDosage());

			final String materialName = material.getMaterialContent().getName();
			final String recipeName = material.getMaterialContent().getRecipeName();
			final int isBuy2 = material.getMaterialContent().getIsBuy();

			// Only an isBuy of exactly 1 grays the text; any other value, like 0, stays black.
			if (isBuy2 == 1) {
				ch.tvMaterialName.setTextColor(lightGray);
				ch.tvRecipeName.setTextColor(lightGray);
				ch.tvDosage.setTextColor(lightGray);
			} else {
				ch.tvMaterialName.setTextColor(black);
				ch.tvRecipeName.setTextColor(black);
				ch.tvDosage.setTextColor(black);
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This overload takes the recipe name too, so it affects one material within
					// one recipe, unlike the heading's name-only call.
					if (isBuy2 == 0) {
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

	@Override
	public int getItemViewType(int position) {

		// A null list or an out-of-range position falls back to the BaseAdapter default type (0),
		// so no index error is thrown here.
		if (list == null || position >= list.size()) {
			return super.getItemViewType(position);
		}

		return list.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, HEAD and CONTENT, so ListView keeps a separate recycle pool for each
		// layout.
		return 2;
	}

	class HeadHolder {
		ImageView ivHeadCheck;
		TextView tvHead;
	}

	class ContentHolder {
		ImageView ivContentCheck;
		TextView tvMaterialName;
		TextView tvRecipeName;
		TextView tvDosage;
		TextView tvBlank;
	}

}
