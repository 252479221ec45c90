package chatgpt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The list page opened from the painting tab and the prompt screen: shows {@link ListFragment}. */
public class ChatListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListFragment()).commit();
        }
    }
}
