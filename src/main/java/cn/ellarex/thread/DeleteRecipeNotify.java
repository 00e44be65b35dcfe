package cn.ellarex.thread;

import android.app.Activity;
import android.widget.TextView;

import cn.ellarex.R;

public class DeleteRecipeNotify implements Runnable {
	private Activity active;
	public DeleteRecipeNotify(Activity active){
		this.active = active;
	}
	
	@Override
	public void run() {
		TextView txt_favnum = this.active.findViewById(R.id.favnum);
		if(txt_favnum!=null){
			String txt_num = txt_favnum.getText().toString();
			int num = 0;
			try {
				num = Integer.valueOf(txt_num);
				// Clamped so the count never goes below zero: "5" shows 4, "0" shows 0. Text that
				// is not a number shows "0".
				if(num<=0){
					num = 1;
				}
				num--;
			} catch (Exception e) {
			}
			txt_favnum.setText(num+"");
		}
	}
}
