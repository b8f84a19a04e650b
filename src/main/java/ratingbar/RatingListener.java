package ratingbar;

/** Told when a star bar's rating changes. */
public interface RatingListener {
    void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
}
