package com.melvitra.shared.listitems;

/**
 * {@link ListItem} for displaying blog-comments or wall-posts.
 * 
 *
 */
public class CommentListItem extends ListItem {

	/** Comment-ID */
	public static final int I_COMMENTID = 0;
	/** The partner parameter */
	public static final int I_COMMENT_PROVIDER = 1;
	/** The author-URL parameter */
	public static final int I_AUTHOR_URL = 10;
	/** The comment date  parameter */
	public static final int I_COMMENT_DATE = 11;
	/** The comment parent parameter */
	public static final int I_COMMENT_PARENT = 12;
	/** The comment date-string parameter */
	public static final int I_COMMENT_DATE_STRING = 13;
	
	/** Contractor */
	protected CommentListItem() {
		// Type 8550 marks comment items.
		super(8550);
	}
	
	/**
	 * Generates an item for a comment
	 * @param _author name of author
	 * @param _comment the comment
	 * @param _imgUrl the url of this author
	 * @param _commentID the comment-id
	 * @param _partnerID the provider
	 * @param _authorUrl the authors-URL
	 * @return the generated comment-item
	 */
	public static final CommentListItem getInstance(
			String _author,
			String _comment,
			String _imgUrl,
			String _commentID,
			int _partnerID,
			String _authorUrl,
			String _commentDate,
			String _commentParent,
			String _commentDateString ) {
		CommentListItem item = new CommentListItem();
		// The author is the title, the comment text the subtitle, and the image slot holds the
		// author image URL.
		item.setBasicInfo(_author, _comment, _imgUrl, _commentID, _partnerID, 0);
		// Both date forms are kept: I_COMMENT_DATE holds the raw value and I_COMMENT_DATE_STRING
		// the display text, each passed through unchanged.
		item.setAttributes(
				new int[]{I_COMMENTID, I_COMMENT_PROVIDER, I_AUTHOR_URL, I_COMMENT_DATE, I_COMMENT_PARENT, I_COMMENT_DATE_STRING}, 
				new String[]{_commentID, String.valueOf(_partnerID), _authorUrl, _commentDate, _commentParent, _commentDateString});
		return item;
	}

}
