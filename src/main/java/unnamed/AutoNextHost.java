package unnamed;

/**
 * A page whose player shows auto-next recommendations: told when the recommendations arrived, so
 * a player waiting at the end of the series can show them.
 */
public interface AutoNextHost {
    void getAutoNextRecommendationData();
}
