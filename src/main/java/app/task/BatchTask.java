/*
 * Queues log events on a dedicated HandlerThread, groups them with stored events into batches of
 * at most 100, and uploads the batches on a shared executor. Message 1 adds an event and then
 * schedules message 3 after 500 ms when online, or message 2 after 1 s when offline to persist
 * pending events. Message 3 builds batches and calls runBatches, which uploads from the last batch
 * backwards while the running flag blocks overlapping runs. On failure, the failing and untried
 * batches move to uploadedEvents, and message 10 persists them 200 ms later. Subclasses supply
 * type name, storage key, thread name and priority.
 */
package app.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.monitor.AppMonitor;
import app.monitor.ExecutorHolder;
import app.upload.UploadListener;
import app.upload.UploadRequest;
import event.model.data.LogEvent;
import appsdk.analytics.core.report.DelegatingProvider;
import appsdk.analytics.core.report.EventReporter;
import appsdk.analytics.core.report.StatsReporter;
import apm.report.core.util.EventUtils;
import apm.report.core.util.EventStore;
import app.sdk.core.SdkFacade;
import apm.base.sdk.net.NetworkUtils;
import app.upload.UploadClient.Result;
import app.upload.UploadClient;
import framework.core.app.impl.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
/**
 * 批量任务处理类，负责管理和执行批量上传任务
 * 继承自TaskBase，提供了事件批量处理、上传和持久化存储的完整流程
 */
public abstract class BatchTask extends TaskBase implements DelayedSender {

    /**
     * 事件内存列表，用于存储尚未上传的事件
     * 在事件产生时，先存到当前的内存列表
     */
    public final List<LogEvent> pendingEvents = Collections.synchronizedList(new ArrayList<LogEvent>());
    
    /**
     * 从内存或者本地存储中读取事件，在这里组成一组进行上传
     * 每个批次最多100条事件
     */
    public final List<List<LogEvent>> batches = Collections.synchronizedList(new ArrayList<List<LogEvent>>());

    /**
     * 上传失败、待写入本地存储的事件列表，写入成功后清空
     */
    public final List<LogEvent> uploadedEvents = Collections.synchronizedList(new ArrayList<LogEvent>());

    /**
     * 执行标识，保证处理完本批次的事件后，再处理下一批次的上传
     * 使用原子布尔值确保线程安全性
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 后台处理线程的消息处理器
     * 负责处理各种类型的事件和任务消息
     */
    public Handler handler;

    /**
     * 消息内容中事件参数键值，用于从Bundle中提取事件数据
     * 在消息传递过程中标识事件数据的键
     */
    public final String bundleKey = StringDecoder.decode("");
    
    /**
     * 消息内容中数据参数键值，用于从Bundle中提取其他类型数据
     * 在消息传递过程中标识数据内容的键
     */
    public final String dataKey = StringDecoder.decode("");

    
    /**
     * 构造函数，初始化批量任务
     * 创建独立的工作线程并启动消息处理机制
     */
    public BatchTask() {
        // 单独开一条线程处理事件及发送
        HandlerThread ht = new HandlerThread(getThreadName());
        // The thread must be started before getLooper returns a usable looper; because the handler
        // uses that looper, every message is handled in order on this one thread.
        ht.start();
        //handler与工作线程关联
        initHandler(ht.getLooper());
    }

    /**
     * 获取任务类型名称，随上传请求一起发送
     * @return 任务类型名称
     */
    public abstract String getTypeName();

    /**
     * 将事件添加到内存队列并触发后续处理
     * 负责事件的存储和任务调度逻辑
     * @param msg 包含事件数据的消息对象
     */
    public final void handleEventTask(Message msg) {
        // A message without an event still reaches the send check below.
        LogEvent event = (LogEvent) msg.getData().getSerializable(bundleKey);
        if (event != null) {
            // Once the list holds more than 800, the oldest event is dropped before adding: at
            // 801, one is removed and one added, so the list stays at 801.
            if (pendingEvents.size() > 800)
                pendingEvents.remove(0);
            pendingEvents.add(event);
        }

        // Sending is considered only when config is present, AppMonitor exists and no upload is
        // running.
        if (!StatsReporter.isConfigMissing(StringDecoder.decode("")) && AppMonitor.getInstance() != null && !running.get()) {
            if (NetworkUtils.isNetworkConnected(SdkFacade.getContext())) {
                scheduleSend(StringDecoder.decode(""));
            } else {
                scheduleRetry();
            }
        }
    }

    /**
     * 将上传失败的事件追加到本地存储
     * 写入成功后清空对应的内存列表
     */
    public final void trimUploaded() {
        // Cleared only when the store reports a successful write; otherwise the events stay in
        // memory.
        if (EventStore.appendEvents(uploadedEvents, getKey())) {
            uploadedEvents.clear();
        }
    }

    /**
     * 异步执行批量上传任务
     * 协调整个批量上传流程的核心方法
     * @param batchList 包含所有待上传批次的列表
     * @param provider 提供上传客户端的供应商接口
     * @param priority 任务优先级
     */
    public void runBatches(final List<List<LogEvent>> batchList, final DelegatingProvider provider, final int priority) {
        // A call while a run is active reports code 33 and returns; get and set are separate
        // steps, and prepareBatches calls this from the handler thread.
        if (running.get()) {
            EventReporter.reportCode(33);
            return;
        }

        running.set(true);
        ExecutorHolder.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Starts at the last index and walks down to 0; the callback clears batchList,
                // which from prepareBatches is the shared batches field, so it starts empty next
                // time.
                uploadBatch(batchList, batchList.size() - 1, provider, priority, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, int lastIndex) {
                        // Code 0 only arrives after index 0 succeeded, so every batch was sent.
                        if (resultCode == 0) {
                            batchList.clear();
                            running.set(false);
                        } else {
                            // With batches 0..4, if 4 and 3 succeed and 2 fails, lastIndex is 2,
                            // so batches 0, 1 and 2 are kept for storage while 3 and 4 count as
                            // sent.
                            for (int i = 0; i <= lastIndex; i++) {
                                uploadedEvents.addAll(batchList.get(i));
                            }
                            batchList.clear();
                            running.set(false);
                            scheduleTrim();
                        }
                    }
                });
            }
        });

    }

    //对一组事件进行上传，依次向前递归
    /**
     * 批量上传指定批次的事件数据
     * 采用递归方式依次上传各个批次，成功时继续上传前一批次，失败时上报并结束
     * @param batchList 包含待上传批次的完整列表
     * @param batchIndex 当前处理的批次索引
     * @param provider 提供上传客户端的供应商接口
     * @param priority 任务优先级
     * @param callback 上传结果回调接口
     */
    public final void uploadBatch(final List<List<LogEvent>> batchList, final int batchIndex, final DelegatingProvider provider, final int priority, final ResultCallback callback) {
        // A null or empty batch returns without calling the callback.
        final List<LogEvent> batch = batchList.get(batchIndex);
        if (batch != null && batch.size() > 0) {
            Result result;
            boolean finalOne = true;
            final Context context = SdkFacade.getContext();
            UploadRequest requester = new UploadRequest(batch, getTypeName(), "", 1, provider);
            // The upload runs synchronously on the executor thread, and result.code 0 counts as
            // success.
            result = new UploadClient<>(context, requester,
                    new UploadListener(), false, null, StringDecoder.decode("")).execute();

            if (result.code == 0) {//成功了
                finalOne = false;
            }
            // Logged for every attempt, whether it succeeded or failed.
            EventUtils.logEvent(result.code, requester.getKey());


            // A failure reports its code as event 4 and ends the chain; a success at index 0 falls
            // through to the callback with code 0.
            if (finalOne) {// 上传失败，上报结果码
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(""), result.code);
                EventReporter.reportIntEvent(4, bundle);
            } else if (batchIndex > 0) {
                // Recursion depth equals the batch count; the return keeps outer frames from
                // calling back a second time.
                uploadBatch(batchList, batchIndex - 1, provider, priority, callback);
                return;
            }
            callback.onResult(result.code, batchIndex);
        }
    }


    /**回调接口定义，用于异步获取批量上传的结果
     * 通过回调机制将上传结果传递给调用方
     */
    public interface ResultCallback {
        /**
         * 上传结果回调方法
         * @param resultCode 上传操作的结果码
         * @param lastIndex 最后处理的批次索引
         */
        void onResult(int resultCode, int lastIndex);
    }

    /**
     * 网络不可用时，延迟1秒将内存中的事件写入本地存储
     */
    public final void scheduleRetry() {
        // Removing any queued copy first means a burst of offline events produces one write, one
        // second after the latest.
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.removeMessages(2);//防任务积压，后续只留一个
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * 调度上传失败事件的持久化，延迟200毫秒将其写入本地存储
     */
    public final void scheduleTrim() {
        // Same debounce for persisting uploadedEvents, with a 200 ms delay.
        Message message = handler.obtainMessage();
        message.what = 10;
        handler.removeMessages(10);
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * 调度延迟发送任务 延迟发送待上传的事件
     * @param data 待发送的数据内容
     * @param delay 延迟时间（毫秒）
     */
    public void scheduleDelayedSend(String data, long delay) {
        // The data string travels in the message so handleSend can pass it on; only the most
        // recent delayed send stays queued.
        Message message = handler.obtainMessage();
        message.what = 11;
        handler.removeMessages(11);

        Bundle bundle = new Bundle();
        bundle.putString(dataKey, data);
        message.setData(bundle);

        handler.sendMessageDelayed(message, delay);
    }

    /**
     * 调度发送任务，500毫秒后将当前事件进行批量处理和上传
     * @param msg 发送任务相关的消息数据
     */
    public final void scheduleSend(String msg) {
        // Each call pushes batch preparation back to 500 ms after the latest call.
        handler.removeMessages(3);

        Message prepareMessage = handler.obtainMessage();
        prepareMessage.what = 3;
        handler.sendMessageDelayed(prepareMessage, 500);
    }

    /**
     * 初始化消息处理器
     * 创建并配置handler，用于处理各种类型的消息
     * @param looper 消息循环器
     */
    public final void initHandler(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Unknown message codes are ignored.
                switch (msg.what) {
                    case 1:
                        // 发布事件，记录到pendingEvents并去上报
                        handleEventTask(msg);
                        break;
                    case 2:
                        trimPending();
                        break;
                    case 3:
                        prepareBatches();
                        break;
                    case 10:
                        trimUploaded();
                        break;
                    case 11:
                        handleSend(msg);
                        break;
                }
            }

        };
    }

    /**
     * 将待发送的内存事件保存到存储中 实现事件数据的持久化存储
     */
    public final void trimPending() {
        // Cleared only if the store accepted the write; otherwise the events remain under the 800
        // cap.
        if (EventStore.appendEvents(pendingEvents, getKey())) {
            pendingEvents.clear();
        }
    }

    /**
     * 处理发送消息
     * 根据消息内容和当前状态决定是否执行发送操作
     * @param msg 包含发送指令的消息对象
     */
    public final void handleSend(Message msg) {
        // While an upload is running, the request is dropped rather than requeued.
        if (!running.get()) {
            if (NetworkUtils.isNetworkConnected(SdkFacade.getContext())) {
                String data = msg.getData().getString(dataKey);
                // A null data string skips sending.
                if (data != null) {
                    scheduleSend(data);
                }

            } else {
                scheduleRetry();
            }
        }

    }

    /**
     * 准备批量上传的事件数据
     * 从多个数据源(内存、本地存储)收集事件，按批次分组并准备上传
     */
    public final void prepareBatches() {
        // Memory events come first, followed by events loaded from this task's storage key.
        List<LogEvent> list = new ArrayList<>();
        list.addAll(pendingEvents);
        list.addAll(EventStore.<LogEvent>loadEvents(getKey()));

        int batchSize = 100;//每组最多条数

        // 250 events give ceil(2.5) = 3 batches: 0 to 99, 100 to 199, and the last takes 200 to
        // 249; zero events give no batches.
        Double dl = Math.ceil(list.size() * 1.0 / batchSize);//有多少组
        int listLen = dl.intValue();//多少组

        for (int i = 0; i < listLen; i++) {
            int j = i + 1;
            List<LogEvent> ll = null;

            if (j == listLen) {
                ll = new ArrayList<>();
                for (int k = batchSize * i; k < list.size(); k++) {
                    ll.add(list.get(k));
                }
            } else {
                ll = new ArrayList<>();
                for (int k = batchSize * i; k < batchSize * j; k++) {
                    ll.add(list.get(k));
                }

            }

            batches.add(ll);
        }
        list.clear();
        // Memory events now exist only in batches; if the upload fails they come back through
        // uploadedEvents.
        pendingEvents.clear();

        // The size check skips the run when there were no events to group.
        if (batches != null && batches.size() > 0) {
            runBatches(batches, AppMonitor.getInstance().getProvider(), getPriority());
        }
    }

}
