/*
 * Describes one video lesson: its catalog and book links, subject labels, display data such as
 * name, image, duration and size, and a teacher profile spread over six fields. K12CatelogObj
 * keeps a list of these in its videoList. Accessors read and write fields with no checks, and
 * because the fields are public, code may also write them directly without the setters. Most
 * values, even ids such as tid, zhishidian_id and zhuanxiang_id, are strings; only bookId,
 * catalogId, id and k12Id are ints.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class K12VideoObj extends BaseObj {

    public String banben; // 版本
    public int bookId;
    /**
     * An int, so it can be compared directly with the int id of K12CatelogObj; no code here links
     * the two.
     */
    public int catalogId; // 目录id
    public String content; // 内容详情
    public int id; // id
    public String img; // 配图
    public String info;
    public int k12Id; // 网校id
    /**
     * A String while catalogId is an int; the class does not relate the two.
     */
    public String mulu_detail_id;
    public String name; // 视频名称
    public String nianji; // 年级
    /**
     * Kept as text; nothing here parses it into a number or a unit.
     */
    public String size;
    public String teacher_content; // 老师详情
    /**
     * teacher_graduate_school, teacher_image, teacher_title and teacher_work_school complete the
     * teacher profile begun by teacher_content and teacher_name; each stays null until set.
     */
    public String teacher_graduate_school;
    public String teacher_image;
    public String teacher_name; // 老师姓名
    public String teacher_title;
    public String teacher_work_school;
    public String tid;
    /**
     * A String, so any arithmetic on the duration needs the caller to parse it first.
     */
    public String time; // 时长
    /**
     * K12VideoUrlObj also has a vkname field; nothing here copies one to the other.
     */
    public String vkname;
    public String xueduan; // 学段
    public String xueke; // 学科
    public String zhishidian_id;
    public String zhuanxiang_id;
    /**
     * Starts false; like current in K12VideoUrlObj it is a plain flag that this class never sets
     * on its own.
     */
    public boolean current;


    public String getBanben() {
        return banben;
    }

    public int getBookId() {
        return bookId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getMulu_detail_id() {
        return mulu_detail_id;
    }

    public String getName() {
        return name;
    }

    public String getNianji() {
        return nianji;
    }

    public String getSize() {
        return size;
    }

    public String getTeacher_content() {
        return teacher_content;
    }

    public String getTeacher_graduate_school() {
        return teacher_graduate_school;
    }

    public String getTeacher_image() {
        return teacher_image;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public String getTeacher_work_school() {
        return teacher_work_school;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Returns the raw duration text exactly as stored.
     */
    public String getTime() {
        return time;
    }

    public String getVkname() {
        return vkname;
    }

    public String getXueduan() {
        return xueduan;
    }

    public String getXueke() {
        return xueke;
    }

    public String getZhishidian_id() {
        return zhishidian_id;
    }

    public String getZhuanxiang_id() {
        return zhuanxiang_id;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setMulu_detail_id(String mulu_detail_id) {
        this.mulu_detail_id = mulu_detail_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTeacher_content(String teacher_content) {
        this.teacher_content = teacher_content;
    }

    public void setTeacher_graduate_school(String teacher_graduate_school) {
        this.teacher_graduate_school = teacher_graduate_school;
    }

    public void setTeacher_image(String teacher_image) {
        this.teacher_image = teacher_image;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTeacher_title(String teacher_title) {
        this.teacher_title = teacher_title;
    }

    public void setTeacher_work_school(String teacher_work_school) {
        this.teacher_work_school = teacher_work_school;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVkname(String vkname) {
        this.vkname = vkname;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setZhishidian_id(String zhishidian_id) {
        this.zhishidian_id = zhishidian_id;
    }

    public void setZhuanxiang_id(String zhuanxiang_id) {
        this.zhuanxiang_id = zhuanxiang_id;
    }
}
