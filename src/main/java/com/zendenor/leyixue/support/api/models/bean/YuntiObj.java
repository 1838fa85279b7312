/*
 * Holds one record of string, int and list fields, all public, with a plain getter and setter for
 * each; it extends BaseObj. Field names start with a capital letter and the accessors follow them
 * exactly, so the id pair is getID and setID. No accessor validates or converts, so each field
 * holds the last value assigned or its Java default.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class YuntiObj extends BaseObj {

    public String Analyse;

    /**
     * Cate is an int held next to CateName, which is a String, and nothing here keeps the number
     * and the name in step.
     */
    public int Cate;
    public String CateName;
    public String Content;
    public String Degree;
    public String Discuss;
    /**
     * DownCount is a String while PaperCount below is an int, so counting or sorting on DownCount
     * needs parsing first, and Integer.parseInt throws on non-numeric text.
     */
    public String DownCount;
    public String FavTime;
    public String ID;
    public String Label;
    public String LabelReportID;
    public String Method;
    public int PaperCount;
    public String ParentContent;
    /**
     * ParentID and ParentContent are separate Strings, and setting one does not change the other.
     */
    public String ParentID;
    public int Subject;

    /**
     * Answers and Options are stored and returned by reference, so a caller who edits a returned
     * list edits this object's list; their lengths are not checked against each other.
     */
    public List<String> Answers;
    public List<String> Options;

    public String getAnalyse() {
        return Analyse;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public int getCate() {
        return Cate;
    }

    public String getCateName() {
        return CateName;
    }

    public String getContent() {
        return Content;
    }

    public String getDegree() {
        return Degree;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public String getDownCount() {
        return DownCount;
    }

    public String getFavTime() {
        return FavTime;
    }

    public String getID() {
        return ID;
    }

    public String getLabel() {
        return Label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public String getMethod() {
        return Method;
    }

    public List<String> getOptions() {
        return Options;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public String getParentID() {
        return ParentID;
    }

    public int getSubject() {
        return Subject;
    }

    public void setAnalyse(String Analyse) {
        this.Analyse = Analyse;
    }

    public void setAnswers(List<String> Answers) {
        this.Answers = Answers;
    }

    public void setCate(int Cate) {
        this.Cate = Cate;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public void setDiscuss(String Discuss) {
        this.Discuss = Discuss;
    }

    public void setDownCount(String DownCount) {
        this.DownCount = DownCount;
    }

    public void setFavTime(String FavTime) {
        this.FavTime = FavTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public void setLabelReportID(String LabelReportID) {
        this.LabelReportID = LabelReportID;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public void setOptions(List<String> Options) {
        this.Options = Options;
    }

    public void setPaperCount(int PaperCount) {
        this.PaperCount = PaperCount;
    }

    public void setParentContent(String ParentContent) {
        this.ParentContent = ParentContent;
    }

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }
}
