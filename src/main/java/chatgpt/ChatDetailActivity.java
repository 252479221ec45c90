/*
 * Shows one prompt's generated pictures. onCreate reads the style, keyword and picture URLs from
 * the launching intent and builds a title from them. It then adds one full-width image view for
 * each URL and loads each picture with Glide.
 */
package chatgpt;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calnofen.mindgptcts.R;

import java.util.ArrayList;

import framework.core.app.impl.StringDecoder;

/** The generated pictures of one prompt, with the style and the prompt they were made from. */
public class ChatDetailActivity extends AppCompatActivity {

    /**
     * These are the extra keys a launcher must use to pass the URL list, the style and the
     * keyword.
     */
    public static final String EXTRA_URLS = StringDecoder.decode("");
    public static final String EXTRA_STYLE = StringDecoder.decode("");
    public static final String EXTRA_KEYWORD = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aipaint_chat_detail);
        String style = getIntent().getStringExtra(EXTRA_STYLE);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.aipaint_detail_title)).setText(style == null ? keyword : style + " " + keyword);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        LinearLayout pictures = findViewById(R.id.aipaint_detail_pictures);
        // A missing URL list leaves the picture column empty instead of failing.
        if (urls != null) {
            for (String url : urls) {
                ImageView picture = new ImageView(this);
                // Each picture fills the width, and its height follows the loaded image.
                pictures.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(url).into(picture);
            }
        }
        findViewById(R.id.aipaint_close_image).setOnClickListener(v -> finish());
    }
}
