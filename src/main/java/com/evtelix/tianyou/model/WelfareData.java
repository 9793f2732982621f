/*
 * Models the welfare center reply: the coin balance, sign-in counts and cards, the sign-in
 * calendar, newbie and daily task lists, task-coin totals and the prize list. Gson fills every
 * field, so missing keys read as 0, false or null. ApiService's sign-in, claim and exchange
 * requests each return one SignInTask, Task or Prize, the same types as the entries held here.
 */
package com.evtelix.tianyou.model;

import java.util.List;

/** 福利中心数据 */
public class WelfareData {
    private int coins, signInDays, unsignInDays, signInCards, obtainedTaskCoins, allTaskCoins;
    private boolean signIn;
    private List<SignInTask> signInTasks;
    private List<Task> newbieTasks, dailyTasks;
    private List<Prize> prizes;

    public int getCoins() {
        return coins;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public int getUnsignInDays() {
        return unsignInDays;
    }

    public int getSignInCards() {
        return signInCards;
    }

    public List<SignInTask> getSignInTasks() {
        return signInTasks;
    }

    public List<Task> getNewbieTasks() {
        return newbieTasks;
    }

    public List<Task> getDailyTasks() {
        return dailyTasks;
    }

    public int getObtainedTaskCoins() {
        return obtainedTaskCoins;
    }

    public int getAllTaskCoins() {
        return allTaskCoins;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    /**
     * The reply to ApiService.signIn has this type, so it can stand in for the matching day in
     * signInTasks.
     */
    public static class SignInTask {
        private int day, coins;
        private boolean signed;

        public int getDay() {
            return day;
        }

        public int getCoins() {
            return coins;
        }

        public boolean isSigned() {
            return signed;
        }
    }

    public static class Task {
        /**
         * Codes compared against getStatus; any other value, such as the 0 Gson leaves when the
         * key is missing, means neither done nor claimed.
         */
        public static final int STATUS_DONE = 1;
        public static final int STATUS_CLAIMED = 2;

        private long id;
        private String name, summary;
        private int coins, status;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public int getCoins() {
            return coins;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class Prize {
        private long id;
        private String name, summary, icon;
        private int cost;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getIcon() {
            return icon;
        }

        public int getCost() {
            return cost;
        }
    }
}
