/*
 * Runs one paint job as a chain of remote calls: fetchDocument uploads the item's subtitle and
 * gets back a URL. If the wallpaper keyword matches a decoded marker, a word task is submitted and
 * polled for a keyword kept in item.label. The paint task is then submitted and, after a
 * five-second wait, polled until a result comes back. The result becomes a TaskRecord for the
 * listener. isPaused starts a fresh scope and job, and ProcessSessionCoroutine resumes from the
 * furthest step saved on the item. Client errors go through dispatchResult, tagged with a step
 * number from 1 to 5.
 */
package app.feature.paint.task.runner

import android.widget.Toast
import app.sdk.core.SdkFacade
import app.drawing.main.feature.items.model.ItemList
import app.drawing.main.feature.items.model.ItemListSingleton as TaskItem
import app.drawing.main.feature.errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import meltazo.ezdes7.ezdes7.ezdes7.DataException as ApiException
import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient
import app.ai.draw.common.model.AiParams
import app.ai.draw.common.model.TaskRecord
import app.ai.draw.common.model.TemplateInfo
import app.ai.draw.common.model.AiImageResult as ThumbInfo
import app.ai.draw.common.model.Wallpaper
import framework.core.app.impl.StringDecoder
import app.sdk.core.SdkFacade as UserSession

/**
 * 按任务数据依次执行请求 ID、关键词处理、提交任务和轮询结果，并通过 [Listener] 回调。
 */
class PaintTaskRunner {
    // 后台协程作用域，管理异步请求周期
    private var scope: CoroutineScope? = null
    // 异步任务
    private var job: Job? = null
    // 随成功回调一起上报的流程编号
    private var state: Int = 1
    /**
     * Cleared by stop, so callbacks queued after that reach no one.
     */
    var listener: Listener? = null

    /**
     * onPageLoaded fires once the paint task is submitted, onEmpty at the start of each resumed
     * run, and onFailure carries the step that failed.
     */
    interface Listener {
        fun onSuccess(record: TaskRecord, state: Int)
        fun onPageLoaded(image: String, record: TaskRecord)
        fun onFailure(code: Int, msg: String?, state: Int)
        fun onEmpty()
    }

    companion object {
        init {
            // 类加载时解码一个内置字符串
            StringDecoder.decode("")
        }
    }

    // 任务是否正在进行
    val isJobActive: Boolean
        get() = job?.isActive == true

    // 提交图片处理任务
    suspend fun executeTask(item: TaskItem, wallpaper: Wallpaper) {
        // Runs on the caller's thread with no dispatcher switch. A null result means the failure
        // was already reported. Storing the URL in item.description lets a later resume skip the
        // upload.
        val uniqueId = fetchDocument(item, wallpaper) ?: return
        item.description = uniqueId
        val keyWord = wallpaper.keyWord
        // 关键词包含指定内容时，先处理关键词再提交
        if (keyWord != null && keyWord.contains(StringDecoder.decode(""))) {
            val keywordTaskId = fetchWithRetry(item, uniqueId, wallpaper) ?: return
            // Gives the word task time to finish before the first poll.
            delay(5000)
            val keyword = pollResult(item, keywordTaskId, wallpaper) ?: return
            item.label = keyword
        }
        // Without the keyword branch, item.label is whatever the item already held, and null
        // becomes "".
        scheduleRetry(item, uniqueId, item.label ?: "", wallpaper)
    }

    // 轮询关键词结果，错误码 40802 时每秒重试
    suspend fun pollResult(item: TaskItem, taskId: String, wallpaper: Wallpaper): String? = withContext(Dispatchers.IO) {
        var keyword: String? = null
        // Error 40802 means the keyword isn't ready, so the loop retries every second with no cap.
        // Any other error is reported as step 3 and leaves keyword null, which ends executeTask.
        while (true) {
            try {
                keyword = AiPaintClient.INSTANCE.fetchWordResult(taskId).keyword
            } catch (e: ApiException) {
                if (e.errorCode == 40802) {
                    delay(1000)
                    continue
                }
                dispatchResult(e.errorCode, e.errorMessage, 3, item, wallpaper, null)
            } catch (e: Exception) {
                dispatchResult(-1058, e.message, 3, item, wallpaper, null)
            }
            break
        }
        keyword
    }

    // 提交关键词任务，错误码 411 时每秒重试
    suspend fun fetchWithRetry(item: TaskItem, uniqueId: String, wallpaper: Wallpaper): String? = withContext(Dispatchers.IO) {
        var taskId: String? = null
        while (true) {
            try {
                // Step 2; error 411 repeats the submit every second.
                taskId = AiPaintClient.INSTANCE.submitWordTask(uniqueId, UserSession.getUserId(), null)?.id
            } catch (e: ApiException) {
                if (e.errorCode == 411) {
                    delay(1000)
                    continue
                }
                dispatchResult(e.errorCode, e.errorMessage, 2, item, wallpaper, null)
            } catch (e: Exception) {
                dispatchResult(-1058, e.message, 2, item, wallpaper, null)
            }
            break
        }
        taskId
    }

    // 同步请求结果 ID，失败时回报错误
    fun fetchDocument(item: TaskItem, wallpaper: Wallpaper?): String? {
        val subtitle = item.subtitle
        if (subtitle == null) {
            dispatchResult(-1058, null, 1, item, null, null)
            return null
        }
        try {
            return AiPaintClient.INSTANCE.uploadChangeFaceImage(subtitle, null).url
        } catch (e: ApiException) {
            dispatchResult(e.errorCode, e.errorMessage, 1, item, wallpaper, null)
        } catch (e: Exception) {
            dispatchResult(-1058, e.message, 1, item, wallpaper, null)
        }
        return null
    }

    // 请求任务ID
    suspend fun fetchPage(item: TaskItem, uniqueId: String, page: String, wallpaper: Wallpaper): String? = withContext(Dispatchers.IO) {
        try {
            val client = AiPaintClient.INSTANCE
            // The page string (keyword or label) and the uniqueId URL go with the wallpaper
            // settings; failures are step 4.
            client.submitPaintTask(wallpaper, UserSession.getUserId() ?: "", item.subtitle, uniqueId, item.url, page, 0, null).id
        } catch (e: ApiException) {
            dispatchResult(e.errorCode, e.errorMessage, 4, item, wallpaper, null)
            null
        } catch (e: Exception) {
            dispatchResult(-1058, e.message, 4, item, wallpaper, null)
            null
        }
    }

    // 空实现，不做任何上报
    fun logEvent(itemExtra: String?, wallpaperName: String?, detail: String?) {
    }

    /**
     * For example, an API error 500 with message "x" at step 4 logs the detail "500x", shows the
     * toast text for 500 and calls onFailure(500, "x", 4). Code -1058 marks local errors and gets
     * no toast. Everything on the main thread is launched on scope, so after stop nothing runs.
     */
    fun dispatchResult(code: Int, msg: String?, state: Int, item: TaskItem, wallpaper: Wallpaper?, responseText: String? = null) {
        if (code != -1058 && wallpaper != null && msg != null) {
            logEvent(item.extra, wallpaper.name, "$code$msg")
        }

        // 回调切到主线程
        scope?.launch(Dispatchers.Main) {
            if (code != -1058) {
                val errMsg = ErrorMessages.INSTANCE.getMessage(code)
                Toast.makeText(SdkFacade.getApplication(), errMsg, Toast.LENGTH_SHORT).show()
            }
            // responseText is non-null only when called from await, where it is the task ID.
            ItemList.FACTORY.create().toJson(code, msg, state, responseText)
            listener?.onFailure(code, msg, state)
        }
    }

    suspend fun scheduleRetry(item: TaskItem, uniqueId: String, page: String, wallpaper: Wallpaper) {
        val realPage = fetchPage(item, uniqueId, page, wallpaper) ?: return
        // Update UI on main
        withContext(Dispatchers.Main) {
            // Interim record with no thumbnail, so both image URLs are empty, and with 1 as its
            // isFavorite argument.
            val dataObj = createResult(item, realPage, wallpaper, null, 1, StringDecoder.decode(""))
            listener?.onPageLoaded(realPage, dataObj)
        }
        delay(5000) // 等待 5 秒后轮询结果
        // realPage is the paint task ID that gets polled.
        processSession(item, realPage, wallpaper)
    }

    /**
     * Returns false and does nothing while a job runs. Otherwise it rebuilds the scope, launches
     * the resume and returns true.
     */
    fun isPaused(item: TaskItem): Boolean {
        if (isJobActive) return false

        val wallpaper = ItemList.FACTORY.create().getItem(item.code, item.timestamp)

        // Cancelling the old scope also drops any callbacks the previous run still had queued.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Default)

        job = scope?.launch {
            ProcessSessionCoroutine(item, wallpaper)
        }
        return true
    }

    /**
     * Example: item.name "t1" polls only, with state 5. An empty name with description "u" and
     * label "k" submits the paint task with page "k", with state 4. Anything else reruns from the
     * upload, with state 1.
     */
    private suspend fun ProcessSessionCoroutine(item: TaskItem, wallpaper: Wallpaper) {
        withContext(Dispatchers.Main) {
            listener?.onEmpty()
        }

        val taskId = item.name
        val url = item.description

        if (taskId != null && taskId.isNotEmpty()) {
            // state is only read by onSuccess, telling the listener which step the run resumed
            // from.
            state = 5
            processSession(item, taskId, wallpaper)
        } else if (url != null && url.isNotEmpty()) {
            val resultParam = item.label
            if (resultParam != null) {
                state = 4
                scheduleRetry(item, url, resultParam, wallpaper)
            } else {
                state = 1
                executeTask(item, wallpaper)
            }
        } else {
            state = 1
            executeTask(item, wallpaper)
        }
    }

    // 轮询待处理任务
    suspend fun processSession(item: TaskItem, taskId: String, wallpaper: Wallpaper) {
        // A null result means the failure was reported, or the client returned no result.
        val thumbInfo = await(item, taskId, wallpaper) ?: return
        // Final record, with isFavorite 0 and the result's preview and thumbnail URLs.
        val dataObj = createResult(item, taskId, wallpaper, thumbInfo, 0, StringDecoder.decode(""))

        // Launched on scope rather than awaited, so a cancel before it runs drops the success
        // callback.
        scope?.launch(Dispatchers.Main) {
            logEvent(item.extra, wallpaper.name, StringDecoder.decode(""))
            listener?.onSuccess(dataObj, state)
        }
    }

    /**
     * Copies the wallpaper settings into AiParams. guidingForce and pictureCorrelation become null
     * when not numeric, and the two flags are true only for 1. item.url serves as user keyword and
     * template name, and item.label as clip word.
     */
    fun createResult(item: TaskItem, taskId: String, wallpaper: Wallpaper, thumbInfo: ThumbInfo?, isFavorite: Int, itemId: String): TaskRecord {
        val timestamp = System.currentTimeMillis()
        val userId = UserSession.getUserId()?.toLong()
        val description = item.description
        val previewUrl = thumbInfo?.url ?: ""
        val imageUrl = thumbInfo?.thumbUrl ?: ""
        val params = AiParams()
        params.setKeyWord(wallpaper.keyWord)
        params.setEngineExtra(wallpaper.engineExtra)
        params.setRatio(wallpaper.ratio)
        params.setStyle(wallpaper.style)
        params.setGuidingForce(wallpaper.guidingForce?.toDoubleOrNull())
        params.setEngine(wallpaper.engine)
        params.setFacialEnhancement(wallpaper.facialEnhancement == 1)
        params.setColorMania(wallpaper.colorMania == 1)
        params.setPictureCorrelation(wallpaper.pictureCorrelation?.toIntOrNull())
        params.setUserInputKeyword(item.url)
        params.setClipWord(item.label)
        params.setEngineExtra(wallpaper.engineExtra)
        val template = TemplateInfo()
        template.setTemplateName(item.url)
        template.setOriginUrl(item.description)
        template.setUserKeyword(item.url)
        template.setClipWord(item.label)
        return TaskRecord(0, timestamp, userId, taskId, isFavorite, 0, itemId, description, previewUrl, imageUrl, params, template)
    }

    // 轮询任务结果，错误码 411 时每秒重试
    suspend fun await(item: TaskItem, taskId: String, wallpaper: Wallpaper): ThumbInfo? = withContext(Dispatchers.IO) {
        var result: ThumbInfo? = null
        try {
            // Error 411 means the result isn't ready, so the loop retries every second. Other API
            // errors are reported as step 5 and break with null.
            while (true) {
                try {
                    result = AiPaintClient.INSTANCE.fetchPaintResult(taskId)
                } catch (e: ApiException) {
                    if (e.errorCode == 411) {
                        delay(1000)
                        continue
                    }
                    dispatchResult(e.errorCode, e.errorMessage, 5, item, wallpaper, taskId)
                }
                break
            }
        } catch (e: Exception) {
            dispatchResult(-1058, e.message, 5, item, wallpaper, taskId)
        }
        result
    }

    /**
     * Cancelling the scope also ends job, so isJobActive turns false and isPaused can start a new
     * run.
     */
    fun stop() {
        try {
            scope?.cancel()
        } catch (ignored: Exception) {
        }
        scope = null
        listener = null
    }
}
