/*
 * Models a response envelope of content text, an errno code and a DataDTO payload, again as plain
 * fields that setters store and getters return unchanged. DataDTO pairs a double value and desc
 * text with two lists: ListDTO rows and ArrDTO items. Each ArrDTO item may carry a HelpDTO. That
 * nested ArrDTO.HelpDTO is also the type MineGroupDataBean uses for its help field, so changing
 * its fields affects both beans.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class MineRoomDataBean {

    private String content;
    private DataDTO data;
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
         * DataDTO.value is a double while ArrDTO.value is a String, so the same name is read as a
         * number at this level and as text one level down; it is 0.0 when unset.
         */
        private double value;
        private String desc;
        private List<ListDTO> list;
        private List<ArrDTO> arr;

        public List<ArrDTO> getArr() {
            return arr;
        }

        public String getDesc() {
            return desc;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public double getValue() {
            return value;
        }

        public void setArr(List<ArrDTO> arr) {
            this.arr = arr;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setValue(double value) {
            this.value = value;
        }
        /**
         * One row with jifen and hold_time as Strings plus time_desc text. The two link counters
         * are separate ints that default to 0, and no total is stored, so callers add them when
         * they need one.
         */
        public static class ListDTO {

            private String jifen;
            private String hold_time;
            private String time_desc;
            private int man_link_num;
            private int woman_link_num;

            public String getHold_time() {
                return hold_time;
            }

            public String getJifen() {
                return jifen;
            }

            public int getMan_link_num() {
                return man_link_num;
            }

            public String getTime_desc() {
                return time_desc;
            }

            public int getWoman_link_num() {
                return woman_link_num;
            }

            public void setHold_time(String hold_time) {
                this.hold_time = hold_time;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public void setMan_link_num(int man_link_num) {
                this.man_link_num = man_link_num;
            }

            public void setTime_desc(String time_desc) {
                this.time_desc = time_desc;
            }

            public void setWoman_link_num(int woman_link_num) {
                this.woman_link_num = woman_link_num;
            }

        }

        public static class ArrDTO {

            private String value;
            private String desc;
            /**
             * Null when no help was set, so readers must check it before calling getTitle or
             * getContent.
             */
            private HelpDTO help;
            private String value_text;
            private String value_2;

            public String getDesc() {
                return desc;
            }

            public HelpDTO getHelp() {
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

            public void setHelp(HelpDTO help) {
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
             * Also used as the help type by MineGroupDataBean's ArrDTO. Renaming or retyping title
             * or content here changes that bean's help type as well.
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
