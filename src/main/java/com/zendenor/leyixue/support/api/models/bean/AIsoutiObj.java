/*
 * Holds one answer_html_content string, stored and returned exactly as given.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class AIsoutiObj extends BaseObj {
    public String answer_html_content;

    public String getAnswer_html_content() {
        return answer_html_content;
    }

    public void setAnswer_html_content(String answer_html_content) {
        this.answer_html_content = answer_html_content;
    }
}
