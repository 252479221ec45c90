/*
 * Shows five image resources in a pager, advancing once per second on a background coroutine and
 * also on each tap of the next button. Both paths increment the shared currentPage. When it
 * reaches the last index, the main screen is started and this activity finishes.
 */
package chatgpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.base.base.main.MainFragment
import assistant.app.core.ui.SlideImages
import app.chat.client.ui.home.ImagePagerAdapter
import assistant.app.core.ui.databinding.ActivitySlideshowBinding
import androidx.lifecycle.lifecycleScope
import appkit.ui.common.base.BindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlideshowActivity : BindingActivity<ActivitySlideshowBinding>() {
    /**
     * Both the button and the timer advance this counter, so each tap brings the switch to the
     * main screen one step closer.
     */
    var currentPage = 0
    val pageResIds =  arrayListOf<Int>().apply {
        add(SlideImages.firstPage)
        add(SlideImages.secondPage)
        add(SlideImages.thirdPage)
        add(SlideImages.fourthPage)
        add(SlideImages.fifthPage)
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivitySlideshowBinding {
        return ActivitySlideshowBinding.inflate(inflater)
    }

    private fun onNextClick(binding: ActivitySlideshowBinding, it: View) {
        currentPage++
        binding.pager.currentItem = currentPage
        // With five pages the last index is 4: starting from 0, the fourth increment reaches 4 and
        // opens the main screen.
        if (currentPage == pageResIds.size - 1) {
            MainFragment.LAUNCHER.start(this)
            finish()
        }
    }

    override fun onBindingReady(binding: ActivitySlideshowBinding, savedInstanceState: Bundle?) {
        val adapter = ImagePagerAdapter(pageResIds, this)
        binding.pager.adapter = adapter

        binding.nextButton.setOnClickListener { onNextClick(binding, it) }

        // Advance one page per second; reaching the last page opens the main screen
        lifecycleScope.launch(Dispatchers.Default) {
            // Each of the five iterations sleeps one second on a Default worker, then switches to
            // Main to move the pager. lifecycleScope is cancelled once the activity is destroyed,
            // which stops the loop.
            pageResIds.forEach {
                Thread.sleep(1000)
                withContext(Dispatchers.Main) {
                    currentPage++
                    binding.pager.currentItem = currentPage
                    if (currentPage == pageResIds.size - 1) {
                        MainFragment.LAUNCHER.start(this@SlideshowActivity)
                        finish()
                    }
                }
            }
        }
    }
}
