package app.chat.core.ui.adapter;

import androidx.fragment.app.Fragment;

import easn4w.zmn6na.d877mdtae.n4m;
import easn4w.zmn6na.d877mdtae.wdn_2;

import framework.core.app.impl.StringDecoder;
import app.client.core.adapter.ItemPickerFragment;
import app.chat.client.main.profile.DetailFragment;
import app.chat.core.ui.detail.DetailTabFragment;
import app.chat.client.ui.home.HomeMenuFragment;
import app.chat.core.ui.home.ThirdTabFragment;

public final class MainPagerAdapter extends wdn_2 {

  @Override
  public int m7d() {
    return 4;
  }

  @Override
  public Fragment mwattz6r(int i) {
    Fragment whenExpr;
    switch (i) {
      case 0: {
        whenExpr = HomeMenuFragment.Companion.newInstance();
        break;
      }
      case 1: {
        whenExpr = ItemPickerFragment.Companion.newInstance();
        break;
      }
      case 2: {
        whenExpr = ThirdTabFragment.Companion.newInstance();
        break;
      }
      case 3: {
        whenExpr = DetailTabFragment.Companion.newInstance();
        break;
      }
      default:
        throw new IllegalArgumentException(StringDecoder.decode("") + i);
    }
    return (Fragment)whenExpr;
  }

  @Override
  public int z7smr(Object object) {
    return object instanceof HomeMenuFragment ? 0:
            object instanceof ItemPickerFragment ? 1:
                    object instanceof ThirdTabFragment ? 2:
                            object instanceof DetailFragment ? 3:super.z7smr(object);
  }
  public MainPagerAdapter(n4m fm) {

    super(fm, 1);
  }
}
