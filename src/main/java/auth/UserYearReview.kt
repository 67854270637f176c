package auth

/** The user's year in review. */
class UserYearReview
