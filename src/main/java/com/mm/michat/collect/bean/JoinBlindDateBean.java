/*
 * Holds an error number, a content string and a DataBean with room fields: anchor, room id, push
 * URL, introduce id, prompts, flags and a gold coin count, plus a nested ManBean for one
 * participant. Flags such as is_follow, is_out and is_say are strings, not booleans, so callers
 * compare them as text. The classes only store values; no field is derived from another.
 */
package com.mm.michat.collect.bean;

public class JoinBlindDateBean {
    private String content;
    private DataBean data;
    private int errno;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {
        private String anchor;
        /**
         * The only int in DataBean, and it reads 0 until set.
         */
        private int goldcoin;
        private String introduce_id;
        /**
         * A string flag like is_out and is_say. Null means unset, which differs from any text
         * value.
         */
        private String is_follow;
        private String is_out;
        private String is_say;
        /**
         * Null until setMan is called, so read its fields only after a null check.
         */
        private ManBean man;
        private String official_say;
        private String out_prompt;
        /**
         * Stored as given, with no format check.
         */
        private String push_url;
        private String room_id;
        private String saymsg_prompt;

        public String getAnchor() {
            return anchor;
        }

        public int getGoldcoin() {
            return goldcoin;
        }

        public String getIntroduce_id() {
            return introduce_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_out() {
            return is_out;
        }

        public String getIs_say() {
            return is_say;
        }

        public ManBean getMan() {
            return man;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public String getOut_prompt() {
            return out_prompt;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSaymsg_prompt() {
            return saymsg_prompt;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public void setGoldcoin(int goldcoin) {
            this.goldcoin = goldcoin;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_out(String is_out) {
            this.is_out = is_out;
        }

        public void setIs_say(String is_say) {
            this.is_say = is_say;
        }

        public void setMan(ManBean man) {
            this.man = man;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        public void setOut_prompt(String out_prompt) {
            this.out_prompt = out_prompt;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSaymsg_prompt(String saymsg_prompt) {
            this.saymsg_prompt = saymsg_prompt;
        }

        /**
         * Participant details: age, head photo, stream id and user id as strings, plus a nickname
         * of wider type.
         */
        public static class ManBean {
            private String age;
            private String headpho;
            /**
             * Typed Object, unlike the String fields around it, so it accepts any value. Callers
             * must check its type, and calling toString on it throws NullPointerException while it
             * is null.
             */
            private Object nickname;
            private String streamid;
            private String userid;

            public String getAge() {
                return age;
            }

            public String getHeadpho() {
                return headpho;
            }

            public Object getNickname() {
                return nickname;
            }

            public String getStreamid() {
                return streamid;
            }

            public String getUserid() {
                return userid;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public void setStreamid(String streamid) {
                this.streamid = streamid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }


}
