/*
 * Models one node of a knowledge tree whose children sit in nodes as objects of the same type, so
 * a whole tree nests inside its root. Every field, ids included, is a String or a list except
 * leaf, and all accessors only read or write.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class KnowledgeObj extends BaseObj {
    public String id;
    public String knowledgeId;
    public String depth;
    public String name;
    public String pid;
    /**
     * A separate string beside knowledgeId; nothing here derives one from the other.
     */
    public String knowledgeIdStr;
    public String subjectId;
    public String pharseId;
    /**
     * No initializer, so getNodes returns null until set; nothing here keeps this list in step
     * with leaf.
     */
    public List<KnowledgeObj> nodes; // 子节点
    /**
     * Starts false and changes only through setLeaf or a direct write.
     */
    public boolean leaf;


    public String getDepth() {
        return depth;
    }

    public String getId() {
        return id;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeIdStr() {
        return knowledgeIdStr;
    }

    public String getName() {
        return name;
    }

    public List<KnowledgeObj> getNodes() {
        return nodes;
    }

    public String getPharseId() {
        return pharseId;
    }

    public String getPid() {
        return pid;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeIdStr(String knowledgeIdStr) {
        this.knowledgeIdStr = knowledgeIdStr;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodes(List<KnowledgeObj> nodes) {
        this.nodes = nodes;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
