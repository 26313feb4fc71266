/*
 * Holds one selectable option as public mutable fields with no behavior; the question reference is
 * kept as raw bytes.
 */
package com.gallara.client.model;

/**
 * 老师端选择题数据
 */
public class Choice {

    public Integer ChoiceID;        //选项ID
    public Integer QuestionType;    //问卷类型
    public String InsertTime;
    public String UpdateTime;
    public boolean checked;             //是否选中
    public String       Content;         //内容
    public byte[]       QuestionID;      //问卷ID
}
