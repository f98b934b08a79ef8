/*
 * Holds a list of message records, each a flat set of getter/setter pairs plus two nested beans.
 * One nested bean holds string identifiers tied to a course, lesson, media or file, and the other
 * holds the text body. Nothing here computes or validates; values are read and written only
 * through the accessors, so whatever fills the objects decides what is present. Readers of the
 * outer list go through getList, which never hands back null.
 */
package com.ixrovia.common.bean;

import java.util.ArrayList;
import java.util.List;

public class AssistantMessageListInfo {

    /**
     * Stays null until setList is called, or if setList is given null; getList hides that from
     * readers.
     */
    private List<AssistantMessageInfo> list;

    public List<AssistantMessageInfo> getList() {
        // Returns a new empty ArrayList on each call while the field is null, so items added to
        // that returned list are not kept; to store items, build a list and pass it to setList.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Stores the given reference as is, null included, so later changes the caller makes to that
     * list show through getList.
     */
    public void setList(List<AssistantMessageInfo> list) {
        this.list = list;
    }

    /**
     * One message record with no defaults beyond Java's, so unset ints read as 0 and unset strings
     * and beans read as null.
     */
    public static class AssistantMessageInfo {

        private int fromUserID;
        private String msgClass;
        private String examName;
        private PageArgBean pageArgs;
        private String linkUrl;
        private String type;
        /**
         * Kept as a plain int; the accessors pass it through unchanged with no unit conversion.
         */
        private int msgTime;
        private String msgKey;
        private MsgContentBean msgContent;
        private int toUserID;
        /**
         * An int rather than a boolean, so any value, not only 0 or 1, is stored and returned as
         * given.
         */
        private int isRead;

        public int getFromUserID() {
            return fromUserID;
        }

        public void setFromUserID(int fromUserID) {
            this.fromUserID = fromUserID;
        }

        public int getToUserID() {
            return toUserID;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public String getMsgClass() {
            return msgClass;
        }

        public void setMsgClass(String msgClass) {
            this.msgClass = msgClass;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public PageArgBean getPageArgs() {
            return pageArgs;
        }

        public void setPageArgs(PageArgBean pageArgs) {
            this.pageArgs = pageArgs;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(int msgTime) {
            this.msgTime = msgTime;
        }

        public String getMsgKey() {
            return msgKey;
        }

        public void setMsgKey(String msgKey) {
            this.msgKey = msgKey;
        }

        public MsgContentBean getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(MsgContentBean msgContent) {
            this.msgContent = msgContent;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        /**
         * All nine fields are strings, including those whose names end in ID, so identifiers are
         * carried as text and nothing is parsed here.
         */
        public static class PageArgBean {

            private String courseID;
            private String courseName;
            private String courseType;
            private String groupID;
            private String classroomType;
            private String classroomID;
            private String lessonID;
            private String mediaID;
            private String fileID;

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getClassroomType() {
                return classroomType;
            }

            public void setClassroomType(String classroomType) {
                this.classroomType = classroomType;
            }

            public String getClassroomID() {
                return classroomID;
            }

            public void setClassroomID(String classroomID) {
                this.classroomID = classroomID;
            }

            public String getLessonID() {
                return lessonID;
            }

            public void setLessonID(String lessonID) {
                this.lessonID = lessonID;
            }

            public String getMediaID() {
                return mediaID;
            }

            public void setMediaID(String mediaID) {
                this.mediaID = mediaID;
            }

            public String getFileID() {
                return fileID;
            }

            public void setFileID(String fileID) {
                this.fileID = fileID;
            }
        }

        /**
         * Wraps a single string; the field and accessor keep the capital T, and getText returns
         * null until setText is called.
         */
        public static class MsgContentBean {

            private String Text;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }
        }
    }
}
