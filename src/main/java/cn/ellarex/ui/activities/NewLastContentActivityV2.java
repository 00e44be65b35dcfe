/*
 * Shows a single NewLastRecipeFragmentV2 under a title bar. The "type" and "types" intent extras
 * are passed on as the fragment's arguments, and "type" also picks the title text.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ellarex.R;
import cn.ellarex.fragment.NewLastRecipeFragmentV2;

public class NewLastContentActivityV2 extends FragmentActivity {

    /**
     * A fresh instance is built in every onCreate, but it is only added when there is no saved
     * state.
     */
    private NewLastRecipeFragmentV2 recipeFragment;
    private ImageView backLayout;

    private TextView title;

    private String type;
    private int types;

    public static void start(Context context, String type, int types) {
        Intent intent = new Intent(context, NewLastContentActivityV2.class);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_last_content_activity);
        type = getIntent().getStringExtra("type");
        // Falls back to -1 when the extra is absent, and that value is passed to the fragment
        // unchanged.
        types = getIntent().getIntExtra("types", -1);
        backLayout = findViewById(R.id.backbut);
        title = findViewById(R.id.title);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recipeFragment = new NewLastRecipeFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("types", types);
        recipeFragment.setArguments(bundle);
        // type must not be null here; start always puts it. Any value other than "latest" gets the
        // weekly recommendation title.
        if (type.equals("latest"))
            title.setText("新鲜菜");
        else
            title.setText("本周推荐");
        // After recreation the restored fragment is already in R.id.content.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.content, recipeFragment).commitAllowingStateLoss();
    }
}
