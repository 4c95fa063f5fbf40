/*
 * Plain holder for one comment: a phone string, an integer score, a time string, the comment text,
 * an array of image strings and three grade strings. It is not Serializable, unlike some of its
 * sibling models.
 */
package com.caldemex.model;

public class CommentList {

	private String Cellphone;
	private int Evaluate;
	private String CreateTime;
	private String Comment;
	/**
	 * getImages returns the stored array itself, and setImages keeps the caller's array rather
	 * than a copy. An element changed through either reference afterwards shows up on both sides.
	 */
	private String[] Images;

	/**
	 * The three grade fields are strings, not numbers, while Evaluate is an int. Any numeric use
	 * of a grade needs parsing and handling of values that fail to parse.
	 */
	private String ImpressGradeNew;
	private String TechnologyGradeNew;
	private String SpecialtyGradeNew;

	public String getCellphone() {
		return Cellphone;
	}

	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}

	public int getEvaluate() {
		return Evaluate;
	}

	public void setEvaluate(int evaluate) {
		Evaluate = evaluate;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String[] getImages() {
		return Images;
	}

	public void setImages(String[] images) {
		Images = images;
	}

	public String getImpressGradeNew() {
		return ImpressGradeNew;
	}

	public void setImpressGradeNew(String impressGradeNew) {
		ImpressGradeNew = impressGradeNew;
	}

	public String getTechnologyGradeNew() {
		return TechnologyGradeNew;
	}

	public void setTechnologyGradeNew(String technologyGradeNew) {
		TechnologyGradeNew = technologyGradeNew;
	}

	public String getSpecialtyGradeNew() {
		return SpecialtyGradeNew;
	}

	public void setSpecialtyGradeNew(String specialtyGradeNew) {
		SpecialtyGradeNew = specialtyGradeNew;
	}
}
