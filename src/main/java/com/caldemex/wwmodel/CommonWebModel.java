/*
 * Serializable bundle of a web page address plus how the title bar's left button should look and
 * what value it carries.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class CommonWebModel implements Serializable{
    private static final long serialVersionUID = 1L;
    public String url="";
    /**title
     *0默认左边关闭
     *1左边关闭
     *2左边返回
     */
    public int titleLeftStyle;
    public Object leftValue;
    public CommonWebModel(){

    }

    public CommonWebModel(String url){
        this.url=url;
    }
    /**
     * The shorter constructors leave titleLeftStyle at 0, the default style listed in the field
     * comment.
     */
    public CommonWebModel(String url,int titleLeftStyle,Object leftValue){
        this.url=url;
        this.titleLeftStyle=titleLeftStyle;
        this.leftValue=leftValue;
    }

}
