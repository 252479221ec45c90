/*
 * One typing step for a StreamCallback's reply record, posted on the main looper. While the stream
 * is unfinished, the session is not streaming and content plus a decoded marker differs from the
 * latest text, it changes the content one step and schedules the next tick; otherwise it finalizes
 * the record and clears the session flags.
 */
package app.chat.core.feature.conversation;

import android.text.TextUtils;

import framework.core.app.impl.StringDecoder;

public class TypingRunnable implements Runnable {

    public final StreamCallback callback;

    public TypingRunnable(StreamCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String now = StreamCallback.getRecord(callback).content;
        if(!StreamCallback.isFinished(callback) && !TextUtils.equals(StreamCallback.getText(callback),now+StringDecoder.decode(""))
                && !ChatSession.isStreaming(callback.session) ){

            // Example: with text "Hello" and content "He", this tick sets content to "Hel".
            StreamCallback.getRecord(callback).status = 1;
            // 有新内容需要打字
            if(StreamCallback.getText(callback).length() > now.length() ){

                // 需要增加一个字符
                StreamCallback.getRecord(callback).content = StreamCallback.getText(callback).substring(0,now.length()+1);

            }else{
                // When text is not longer than content, ticks toggle content between text plus the
                // marker and text alone.
                if(TextUtils.equals(StreamCallback.getText(callback), StreamCallback.getRecord(callback).content)){
                    StreamCallback.getRecord(callback).content = StreamCallback.getText(callback)+StringDecoder.decode("");
                }
                else if(TextUtils.equals(StreamCallback.getText(callback)+StringDecoder.decode(""),StreamCallback.getRecord(callback).content)){
                    StreamCallback.getRecord(callback).content = StreamCallback.getText(callback);
                }


            }
            callback.scheduleTyping(false);

        } else {
            // Final pass: status 0, one last onRecordAdded with the whole record, then active is
            // cleared.
            ChatSession.setStreaming(callback.session, false);
            // 全部内容已显示完毕
            StreamCallback.getRecord(callback).status = 0;

            if (ChatSession.getListener(callback.session) != null  ) {
                // 完整更新一次，确保最终显示完整内容
                ChatSession.getListener(callback.session).onRecordAdded(StreamCallback.getRecord(callback));
            }
            ChatSession.setActive(callback.session, false);
        }

    }
}
