/*
 * Turns resume, pause, hide/show and user-visible-hint changes into paired visible/invisible
 * callbacks. The loaded flag makes each transition fire once, however many of these events arrive,
 * and firstLoad separates the first showing from later ones. A lazy child loads only while its
 * lazy parent is loaded, and each transition is pushed down to child LazyFragments. For example,
 * the first onResume calls onVisibleStart then onFirstVisible, onPause calls onInvisible, and the
 * next onResume calls onVisibleStart then onVisibleAgain.
 */
package appkit.ui.common.base;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment implements LazyLoadable{

   public boolean loaded;
   public boolean firstLoad = true;

   /**
    * The four hooks delegate to LazyLoadable.DefaultImpls, whose methods do nothing, so a subclass
    * overrides only the hooks it needs.
    */
   public void onVisibleStart() {
      LazyLoadable.DefaultImpls.onVisibleStart(this);
   }

   /**
    * Called after this fragment has set loaded, so each child's parent check in tryLoad passes.
    */
   public final void notifyChildrenVisible() {
      Iterable fragments = getChildFragmentManager().getFragments();
      for (Fragment child : (Iterable<Fragment>) fragments) {
         if (child instanceof LazyFragment) {
            ((LazyFragment) child).tryLoad();
         }
      }
   }

   public final void notifyChildrenInvisible() {
      Iterable fragments = getChildFragmentManager().getFragments();
      for (Fragment child : (Iterable<Fragment>) fragments) {
         if (child instanceof LazyFragment) {
            ((LazyFragment) child).dispatchInvisible();
         }
      }
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void onVisibleAgain() {
      LazyLoadable.DefaultImpls.onVisibleAgain(this);
   }

   public void onFirstVisible() {
      LazyLoadable.DefaultImpls.onFirstVisible(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      dispatchInvisible();
}

   public void onInvisible() {
      LazyLoadable.DefaultImpls.onInvisible(this);
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (hidden) {
         dispatchInvisible();
      } else {
         tryLoad();
      }
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser) {
         tryLoad();
      } else {
         dispatchInvisible();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      tryLoad();
   }

   /**
    * The loaded check makes repeat calls no-ops, and loaded is cleared before the hooks run.
    */
   public final void dispatchInvisible() {
      if (loaded) {
         loaded = false;
         onInvisible();
         notifyChildrenInvisible();
      }
   }

   public final void tryLoad() {
      Fragment parent = getParentFragment();
      // Stay unloaded while a lazy parent is not loaded yet
      if (parent != null && parent instanceof LazyFragment && !(((LazyFragment) parent).isLoaded())) {
         return;
      }

      if (isAdded() && !isHidden() && getUserVisibleHint() && !loaded) {
         // Set before the hooks and before the children are notified, because each child's tryLoad
         // reads this fragment's isLoaded.
         loaded = true;
         onVisibleStart();
         if (firstLoad) {
            firstLoad = false;
            onFirstVisible();
         } else {
            onVisibleAgain();
         }
         notifyChildrenVisible();
      }
   }

}
