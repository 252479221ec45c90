/*
 * Collects the settings for one drawing request in mutable, nullable public fields: prompt words,
 * source file or address, style, engine, guidance, correlation, ratio and two enhancement flags.
 * Setters and getters are plain field access. toJson reads every field through its getter, so its
 * output reflects the state at the moment of the call. Java serialization of instances is allowed
 * because the class implements Serializable.
 */
package app.ai.draw.common.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public class AiParams implements Serializable {

    public String keyWord;

    public String userInputKeyword;

    public String clipWord;

    public String filePath;


    public String url;

    public String style;

    public String engine;

    /**
     * Nullable, and toJson treats a NaN value the same as an unset one.
     */
    public Double guidingForce;



    public Integer pictureCorrelation;


    public String engineExtra;


    /**
     * Starts at 2, so toJson writes a ratio even when no setter was called, unless the field is
     * set to null explicitly.
     */
    public  Integer ratio = 2;


    public  Boolean facialEnhancement;


    public  Boolean colorMania;

    @Override
    public String toString() {
        return "";
    }

    public final void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public final void setPictureCorrelation(Integer pictureCorrelation) {
        this.pictureCorrelation = pictureCorrelation;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

    public final void setGuidingForce(Double guidingForce) {
        this.guidingForce = guidingForce;
    }


    public final void setRatio(Integer ratio) {
        this.ratio = ratio;
    }

    public final void setFacialEnhancement(Boolean facialEnhancement) {
        this.facialEnhancement = facialEnhancement;
    }

    public final void setColorMania(Boolean colorMania) {
        this.colorMania = colorMania;
    }

    public final void setEngine(String engine) {
        this.engine = engine;
    }

    public final void setEngineExtra(String engineExtra) {
        this.engineExtra = engineExtra;
    }

    public final void setUserInputKeyword(String userInputKeyword) {
        this.userInputKeyword = userInputKeyword;
    }

    public final void setClipWord(String clipWord) {
        this.clipWord = clipWord;
    }


    public final String getKeyWord() {
        return this.keyWord;
    }

    public final String getUserInputKeyword() {
        return this.userInputKeyword;
    }


    public final String getClipWord() {
        return this.clipWord;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getStyle() {
        return this.style;
    }

    public final Double getGuidingForce() {
        return this.guidingForce;
    }

    public final Integer getPictureCorrelation() {
        return this.pictureCorrelation;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final String getEngineExtra() {
        return this.engineExtra;
    }

    public final Integer getRatio() {
        return this.ratio;
    }

    public final Boolean getFacialEnhancement() {
        return this.facialEnhancement;
    }

    public final Boolean getColorMania() {
        return this.colorMania;
    }



    /**
     * Builds a new flat JSONObject on every call and returns its text. Each key matches its field
     * name. JSONObject.put with a null value stores no mapping, so unset fields are absent from
     * the output rather than written as null.
     */
    public final String toJson() throws JSONException {
        JSONObject aiParam = new JSONObject();
        aiParam.put("keyWord", getKeyWord());
        aiParam.put("userInputKeyword", getUserInputKeyword());
        aiParam.put("clipWord", getClipWord());
        // With the default ratio this writes "ratio":2.
        aiParam.put("ratio", getRatio());
        aiParam.put("style", getStyle());
        // The guiding force is only sent when it is set and is a number.
        if (Intrinsics.areEqual((Object) getGuidingForce() == null ? null : Boolean.valueOf(Double.isNaN(getGuidingForce().doubleValue())), (Object) false)) {
            aiParam.put("guidingForce", getGuidingForce());
        }
        aiParam.put("engine", getEngine());

        aiParam.put("facialEnhancement", getFacialEnhancement());
        aiParam.put("colorMania", getColorMania());
        aiParam.put("pictureCorrelation", getPictureCorrelation());
        aiParam.put("filePath", getFilePath());
        aiParam.put("url", getUrl());
        aiParam.put("engineExtra", getEngineExtra());
        return aiParam.toString();
    }

}
