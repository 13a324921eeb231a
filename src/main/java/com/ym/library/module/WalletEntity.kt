/*
 * Mutable wallet summary that keeps coin totals, the exchange rate and cash as strings, plus an
 * award list grouped by day. Each day Entity carries its total and a list of WalletCoinsEntity
 * records. Each record may carry a Database block of identifier and time fields. Values kept as
 * strings must be parsed before any arithmetic.
 */
package com.ym.library.module

class WalletEntity {
    /** "code": 1,
    "msg": "success",
    "availableCoins": "75",
    "exchangeRate": "500",
    "totalAwardCoins": "75",
    "totalConvertCoins": "425",
    "todayAwardCoins": "0",
    "cash": "0.03",
     */

    var todayAwardCoins: String? = ""
    var totalAwardCoins: String? = ""
    var totalConvertCoins: String? = ""
    var availableCoins: String? = ""
    var exchangeRate: String? = ""
    var cash: String? = ""
    /**
     * Per-day award groups, null when no list has been set.
     */
    var awardList: List<Entity>? = null

    class Entity {
        var dayTotalCoins: String? = ""
        var dayStr: String? = ""
        var coinsList: List<WalletCoinsEntity>? = null
    }

    class WalletCoinsEntity {
        /**
         * Defaults to true, so a record that never sets this counts as income.
         */
        var addCoin: Boolean? = true//是否为收益，或获取金币
        var id: String? = ""

        /**
            "coins": "10",
            "id": "160202315220050000009",
            "type": 1,
            "datachar": "18:15",
            "ext": "步数送金币",
            "datadate": "20200820",
            "databaseId": {
                "machineIdentifier": 39291591,
                "processIdentifier": 24587,
                "counter": 146982,
                "timestamp": 1597919951,
                "date": {
                    "year": 2020,
                    "month": 8,
                    "day": 20,
                    "hours": 18,
                    "minutes": 15,
                    "seconds": 51,
                    "milliseconds": 0
                },
                "time": 1597919951000,
                "timeSecond": 1597919951
            },
            "lastOperation": null,
            "assetType": "0",
            "timestamp": "1597919951"
        },*/

        var uid: String? = ""
        var coins: String? = ""
        var type: String? = ""
        var ext: String? = ""
        var datadate: String? = ""
        var pkg: String? = ""
        var timestamp: String? = ""
        var suid: String? = ""
        /**
         * Nested identifier and time block, null unless set.
         */
        var databaseId: Database? = null
    }

    class Database {
        var machineIdentifier: String? = ""
        var processIdentifier: String? = ""
        var counter: String? = ""
        var timestamp: String? = ""
        var date: String? = ""//2020-08-21
        /**
         * The only Long field here, while the other identifier and time parts are strings that
         * default to empty.
         */
        var time: Long? = 0
        var timeSecond: String? = ""//2020-08-21 10:17:51
    }


}
