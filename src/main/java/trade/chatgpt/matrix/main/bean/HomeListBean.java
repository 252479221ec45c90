/*
 * Holds one featured robot entry and a list of other robot entries as plain beans. Each entry has
 * an introduction, a room id, a title and a list of preset chat messages. The fields are public
 * and also have accessors, so both routes read and write the same value. Nothing is validated, so
 * any field or list may be null. Each robot type declares its own nested message class; the two
 * have the same fields but are separate types.
 */
package trade.chatgpt.matrix.main.bean;

import java.util.List;

public class HomeListBean {

    /**
     * The single featured entry. Unlike OtherRobotListBean, it has no cover, cover colour or
     * avatar fields.
     */
    public AlmightyRobotBean almightyRobot;

    /**
     * May be null or empty, and nothing here guards against either, so check it before iterating.
     */
    public List<OtherRobotListBean> otherRobotList;

    public AlmightyRobotBean getAlmightyRobot() {
        return almightyRobot;
    }

    public List<OtherRobotListBean> getOtherRobotList() {
        return otherRobotList;
    }

    public void setAlmightyRobot(AlmightyRobotBean almightyRobot) {
        this.almightyRobot = almightyRobot;
    }

    public void setOtherRobotList(List<OtherRobotListBean> otherRobotList) {
        this.otherRobotList = otherRobotList;
    }

    /**
     * Keeps roomId as text, not a number. defChatMsg uses this class's own nested message type.
     */
    public static class AlmightyRobotBean {
        public String introduction;
        public String roomId;
        public String title;

        public List<DefChatMsgBean> defChatMsg;


        public String getIntroduction() {
            return introduction;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public List<DefChatMsgBean> getDefChatMsg() {
            return defChatMsg;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDefChatMsg(List<DefChatMsgBean> defChatMsg) {
            this.defChatMsg = defChatMsg;
        }

        /**
         * One preset message. isDefault is a String but isSend is an int, so the two flags are
         * compared in different ways (text versus number).
         */
        public static class DefChatMsgBean {
            public String isDefault;
            /**
             * Has the same int form as ChatRecord.isSend, which ChatRecord returns directly as its
             * list item type.
             */
            public int isSend;
            public String content;

            public String getIsDefault() {
                return isDefault;
            }

            public int getIsSend() {
                return isSend;
            }

            public String getContent() {
                return content;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsSend(int isSend) {
                this.isSend = isSend;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Every entry after the featured one. It adds cover, coverColor and robotAvatarUrl, all as
     * Strings, to the featured entry's fields.
     */
    public static class OtherRobotListBean {
        public String introduction;
        public String roomId;
        /**
         * Kept as raw text with no parsing here, so a malformed colour only shows up where the
         * value is used.
         */
        public String coverColor;
        public String cover;
        public String title;
        public String robotAvatarUrl;

        public List<DefChatMsgBean> defChatMsg;
        public String getCover() {
            return cover;
        }

        public String getCoverColor() {
            return coverColor;
        }

        public List<DefChatMsgBean> getDefChatMsg() {
            return defChatMsg;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRobotAvatarUrl() {
            return robotAvatarUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCoverColor(String coverColor) {
            this.coverColor = coverColor;
        }

        public void setDefChatMsg(List<DefChatMsgBean> defChatMsg) {
            this.defChatMsg = defChatMsg;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setRobotAvatarUrl(String robotAvatarUrl) {
            this.robotAvatarUrl = robotAvatarUrl;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has the same three fields as AlmightyRobotBean.DefChatMsgBean but is a distinct class. A
         * list of one type cannot be assigned to the other without copying each item.
         */
        public static class DefChatMsgBean {
            public String isDefault;
            public int isSend;
            public String content;

            public String getIsDefault() {
                return isDefault;
            }

            public int getIsSend() {
                return isSend;
            }

            public String getContent() {
                return content;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public void setIsSend(int isSend) {
                this.isSend = isSend;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
