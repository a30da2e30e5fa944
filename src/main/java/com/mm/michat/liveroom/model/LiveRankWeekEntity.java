/*
 * Holds a weekly ranking reply: an error number with its message, a money total, the caller's own
 * entry in MyRankingBean, and a data payload of open type. The class has only getters and setters
 * and does no work of its own.
 */
package com.mm.michat.liveroom.model;

public class LiveRankWeekEntity {

	/**
	 * Typed as Object, so callers must check its runtime type and cast. When Gson fills such a
	 * field, it produces maps, lists, strings or numbers rather than a typed bean.
	 */
	private Object data;
	private String content;
	private int errno;
	private String sum_money;

	private MyRankingBean my_ranking;

	public void setData(Object data) {
		this.data = data;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setMy_ranking(MyRankingBean my_ranking) {
		this.my_ranking = my_ranking;
	}

	public Object getData() {
		return data;
	}

	public String getContent() {
		return content;
	}

	public int getErrno() {
		return errno;
	}

	public MyRankingBean getMy_ranking() {
		return my_ranking;
	}

	public String getSum_money() {
		return sum_money;
	}

	public void setSum_money(String sum_money) {
		this.sum_money = sum_money;
	}

	/**
	 * A static nested class, so one can be built without a LiveRankWeekEntity instance.
	 */
	public static class MyRankingBean {

		private String ranking;
		private String headpho;
		private String sex;
		private String nickname;
		private String age;
		/**
		 * The only numeric field in MyRankingBean. ranking and age are strings, so a value such as
		 * "3" must be parsed before any arithmetic.
		 */
		private int num;
		private String is_show;


		public void setRanking(String ranking) {
			this.ranking = ranking;
		}

		public void setHeadpho(String headpho) {
			this.headpho = headpho;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getRanking() {
			return ranking;
		}

		public String getHeadpho() {
			return headpho;
		}

		public String getSex() {
			return sex;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAge() {
			return age;
		}

		public int getNum() {
			return num;
		}

		public String getIs_show() {
			return is_show;
		}

		public void setIs_show(String is_show) {
			this.is_show = is_show;
		}
	}
}
