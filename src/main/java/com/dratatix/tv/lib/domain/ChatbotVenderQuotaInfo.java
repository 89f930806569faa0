package com.dratatix.tv.lib.domain;

/**
 * This is a plain bean, not a BasePageInfo, so it carries no server or status block.
 */
public class ChatbotVenderQuotaInfo {
	/**
	 * All three fields are boxed. Their getters return null until set, so callers that unbox must
	 * check for null first.
	 */
	private Boolean has_chatbot_quota;
	private Integer max_session_count;
	private Integer used_session_count;

	/**
	 * @return the has_chatbot_quota
	 */
	public Boolean getHas_chatbot_quota() {
		return has_chatbot_quota;
	}

	/**
	 * @return the max_session_count
	 */
	public Integer getMax_session_count() {
		return max_session_count;
	}

	/**
	 * @return the used_session_count
	 */
	public Integer getUsed_session_count() {
		return used_session_count;
	}

	/**
	 * @param has_chatbot_quota
	 *            the has_chatbot_quota to set
	 */
	public void setHas_chatbot_quota(Boolean has_chatbot_quota) {
		this.has_chatbot_quota = has_chatbot_quota;
	}

	/**
	 * @param max_session_count
	 *            the max_session_count to set
	 */
	public void setMax_session_count(Integer max_session_count) {
		this.max_session_count = max_session_count;
	}

	/**
	 * @param used_session_count
	 *            the used_session_count to set
	 */
	public void setUsed_session_count(Integer used_session_count) {
		this.used_session_count = used_session_count;
	}

}
