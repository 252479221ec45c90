/*
 * One chat message. It is stored as a row of chatRecord, shown as a list item whose view type
 * comes from getItemType, and mapped by Gson. Fields marked @Ignore live only in memory and return
 * to their defaults when a record is reloaded; every other field is a column.
 */
package trade.chatgpt.matrix.main.datebase;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
@Entity(tableName = "chatRecord")
public class ChatRecord implements MultiItemEntity, Serializable {
    /**
     * Room assigns the id on insert when it is 0. Records built with the second constructor start
     * at 0, so each one gets a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int msgId;
    public String chatId;
    public String userId;
    public String expand;
    @SerializedName("content")
    public String content;//内容
    @SerializedName("isSend")
    public int isSend;
    @SerializedName("isCollect")
    public boolean isCollect = false;//是否收藏
    @Ignore
    @SerializedName("isDefault")
    public boolean isDefault;
    @Ignore
    @SerializedName("answer")
    public String answer;
    @Ignore
    @SerializedName("classImg")
    public String classImg;
    @Ignore
    @SerializedName("question")
    public String question;
    @Ignore
    @SerializedName("questionClass")
    public String questionClass;
    public long createTime;
    @Ignore
    public boolean isErrorMsg;//是否是错误消息的占位，true表示是
    @Ignore
    public boolean isWaitAnswer;
    public int localIcon = -1;
    @Ignore
    public boolean isAnimationed = false;//是否有过动画
    public int status;
    public int type;

    public ChatRecord() {
    }

    @Ignore
    public ChatRecord(String chatId, String userId, int msgId, long createTime, String content, int isSend) {
        this.chatId = chatId;
        this.userId = userId;
        this.msgId = msgId;
        this.createTime = createTime;
        this.content = content;
        this.isSend = isSend;
    }

    public String getAnswer() {
        return answer;
    }

    public String getClassImg() {
        return classImg;
    }

    @Override
    public int getItemType() {
        if (isErrorMsg) {
            // 错误消息的条目类型
            return -1;
        } else {
            return isSend;
        }
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionClass() {
        return questionClass;
    }

    public boolean isErrorMsg() {
        return isErrorMsg;
    }

    public boolean isWaitAnswer() {
        return isWaitAnswer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setErrorMsg(boolean errorMsg) {
        isErrorMsg = errorMsg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionClass(String questionClass) {
        this.questionClass = questionClass;
    }

    public void setWaitAnswer(boolean waitAnswer) {
        isWaitAnswer = waitAnswer;
    }
}
