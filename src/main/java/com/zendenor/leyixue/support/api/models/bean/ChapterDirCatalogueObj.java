package com.zendenor.leyixue.support.api.models.bean;

/**
 * A chapter or unit with the user's evaluation. userScore is numeric text and is read only when
 * hasEvaluation is true.
 */
public class ChapterDirCatalogueObj extends BaseObj {
    public boolean hasEvaluation;
    public String id;
    public String name;
    public String userScore;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserScore() {
        return userScore;
    }

    public boolean isHasEvaluation() {
        return hasEvaluation;
    }

    public void setHasEvaluation(boolean hasEvaluation) {
        this.hasEvaluation = hasEvaluation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
