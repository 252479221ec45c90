/*
 * Supplies the four pages of a FragmentPagerAdapter. getItem builds a new fragment for each
 * position from 0 to 3. getItemPosition maps an existing fragment back to its position by its
 * class. Both switches must keep the same order, or pages will be moved or recreated at the wrong
 * index.
 */
package app.chat.core.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import framework.core.app.impl.StringDecoder;
import app.client.core.adapter.ItemPickerFragment;
import app.chat.client.main.profile.DetailFragment;
import app.chat.client.ui.home.HomeMenuFragment;
import app.chat.client.ui.home.CreateChatFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {

  @Override
  public int getCount() {
    return 4;
  }

  @Override
  public Fragment getItem(int i) {
    Fragment whenExpr;
    switch (i) {
      case 0: {
        whenExpr = HomeMenuFragment.companion.newInstance();
        break;
      }
      case 1: {
        whenExpr = ItemPickerFragment.factory.create();
        break;
      }
      case 2: {
        whenExpr = CreateChatFragment.factory.create();
        break;
      }
      case 3: {
        whenExpr = DetailFragment.companion.create();
        break;
      }
      default:
        // Any position outside 0..3 fails, with the position appended to the message.
        throw new IllegalArgumentException(StringDecoder.decode("") + i);
    }
    return (Fragment)whenExpr;
  }

  @Override
  public int getItemPosition(Object object) {
    // A fixed index keeps each known fragment in place when the data changes. Objects of any other
    // class fall back to the superclass answer.
    return object instanceof HomeMenuFragment ? 0:
            object instanceof ItemPickerFragment ? 1:
                    object instanceof CreateChatFragment ? 2:
                            object instanceof DetailFragment ? 3:super.getItemPosition(object);
  }
  public MainPagerAdapter(FragmentManager fm) {

    // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches the
    // resumed state.
    super(fm, 1);
  }
}
