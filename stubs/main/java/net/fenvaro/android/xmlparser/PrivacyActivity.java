// Stand-in for the vendor SDK's privacy policy screen (not on any registry): it shows the policy's
// URL as a link the user can open.
package net.fenvaro.android.xmlparser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getIntent().getStringExtra(EXTRA_URL));
        Linkify.addLinks(text, Linkify.WEB_URLS);
        setContentView(text);
    }
}
