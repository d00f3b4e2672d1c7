package unnamed;

public class ScoreCounter {
    private int level;
    private int multiplier;
    private int totalScore = 0;
    private int moveLimit;
    private int timeLimit;

    private static final int[] slowMoveLimits = { 20, 36, 75, 120, 200 };
    private static final int[] fastMoveLimits = { 8, 16, 35, 60, 100 };
    private static final int[] slowTimeLimits = { 120, 180, 300, 450, 600 };
    private static final int[] fastTimeLimits = { 30, 60, 120, 180, 300 };

    public ScoreCounter(int level) {
        this.level = level;
        this.multiplier = 1;
        recalculateLimits();
    }

    public ScoreCounter(int level, int multiplier, int totalScore) {
        this.level = level;
        this.multiplier = multiplier;
        this.totalScore = totalScore;
        recalculateLimits();
    }

    /**
     * The multiplier blends the slow and fast tables. Multiplier 1 gives factor 10, which means
     * the slow values, and 11 or more gives the fast ones. Level must be 4..8. Example: level 4,
     * multiplier 3 gives factor 8, moveLimit (160 + 16) / 10 = 17, and timeLimit 1020 / 10 = 102,
     * rounded down to 100.
     */
    private void recalculateLimits() {
        int factor = (11 - this.multiplier);
        if (factor < 0)
            factor = 0;
        int idx = this.level - 4;
        this.moveLimit = (slowMoveLimits[idx] * factor + fastMoveLimits[idx] * (10 - factor)) / 10;
        this.timeLimit = (slowTimeLimits[idx] * factor + fastTimeLimits[idx] * (10 - factor)) / 10;
        this.timeLimit = this.timeLimit / 5 * 5;
    }

    /**
     * The score can be negative. Example: multiplier 1 at level 4, 15 moves in 100 s gives 1 * (5
     * * 5 + 20) = 45. The multiplier then rises, which tightens the next round.
     */
    public int addMoveScore(int moves, int seconds) {
        int score = this.multiplier * (5 * (this.moveLimit - moves) + this.timeLimit - seconds);
        this.totalScore += score;
        this.multiplier++;
        recalculateLimits();
        return score;
    }

    //region Getters/Setters
    public int getMultiplier() {
        return this.multiplier;
    }

    public int getMoveLimit() {
        return this.moveLimit;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public int getTimeLimit() {
        return this.timeLimit;
    }
    //endregion
}
