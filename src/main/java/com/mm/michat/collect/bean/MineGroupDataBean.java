/*
 * Models a response envelope with content text, an errno code and a DataDTO payload, as plain
 * mutable fields whose getters and setters only store and return references. DataDTO holds a msg
 * string and a list of ListDTO entries, and each entry describes one user with its own list of
 * ArrDTO items. ArrDTO's help field reuses the HelpDTO type declared in MineRoomDataBean, which
 * ties the two beans together at the type level. There is no logic, validation or required call
 * order.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class MineGroupDataBean {

    private String content;
    private DataDTO data;
    /**
     * errno defaults to 0 when unset. No code here gives any value a meaning, so callers decide
     * which codes count as success.
     */
    private int errno;

    public String getContent() {
        return content;
    }

    public DataDTO getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataDTO {

        /**
         * Null until setList runs; the list reference is stored exactly as given.
         */
        private List<ListDTO> list;
        private String msg;

        public List<ListDTO> getList() {
            return list;
        }

        public String getMsg() {
            return msg;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * One user entry. Its numbers are split across int (weight, is_online), double
         * (rechargemoney) and String (total_jifen, add_time) fields, so each must be read with its
         * own type.
         */
        public static class ListDTO {

            private String user_id;
            private String username;
            private String sex;
            private String headpho;
            private String nickname;
            private String add_time;
            private int weight;
            /**
             * total_jifen is kept as text, unlike weight, so summing or comparing it needs parsing
             * first.
             */
            private String total_jifen;
            private int is_online;
            /**
             * A double, so totals built from these values can carry binary rounding error; it is
             * 0.0 when unset.
             */
            private double rechargemoney;
            private List<ArrDTO> arr;

            public String getAdd_time() {
                return add_time;
            }

            public List<ArrDTO> getArr() {
                return arr;
            }

            public String getHeadpho() {
                return headpho;
            }

            public int getIs_online() {
                return is_online;
            }

            public String getNickname() {
                return nickname;
            }

            public double getRechargemoney() {
                return rechargemoney;
            }

            public String getSex() {
                return sex;
            }

            public String getTotal_jifen() {
                return total_jifen;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public int getWeight() {
                return weight;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setArr(List<ArrDTO> arr) {
                this.arr = arr;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRechargemoney(double rechargemoney) {
                this.rechargemoney = rechargemoney;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setTotal_jifen(String total_jifen) {
                this.total_jifen = total_jifen;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            /**
             * One labelled item: value, value_text and value_2 strings, with desc text and an
             * optional help block.
             */
            public static class ArrDTO {

                private String value;
                private String desc;
                /**
                 * Typed with MineRoomDataBean.DataDTO.ArrDTO.HelpDTO, not with the HelpDTO
                 * declared inside this class. The two types have the same fields but are not
                 * interchangeable, so only the room bean's type can be passed to setHelp.
                 */
                private MineRoomDataBean.DataDTO.ArrDTO.HelpDTO help;
                private String value_text;
                private String value_2;

                public String getDesc() {
                    return desc;
                }

                public MineRoomDataBean.DataDTO.ArrDTO.HelpDTO getHelp() {
                    return help;
                }

                public String getValue() {
                    return value;
                }

                public String getValue_2() {
                    return value_2;
                }

                public String getValue_text() {
                    return value_text;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setHelp(MineRoomDataBean.DataDTO.ArrDTO.HelpDTO help) {
                    this.help = help;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setValue_2(String value_2) {
                    this.value_2 = value_2;
                }

                public void setValue_text(String value_text) {
                    this.value_text = value_text;
                }

                /**
                 * A title with a list of content strings, both null until set.
                 */
                public static class HelpDTO {

                    private String title;
                    private List<String> content;

                    public List<String> getContent() {
                        return content;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setContent(List<String> content) {
                        this.content = content;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
