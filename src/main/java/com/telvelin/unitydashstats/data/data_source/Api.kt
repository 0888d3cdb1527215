/*
 * Fetches ad monetization statistics for one organization over HTTP and turns the JSON replies
 * into the state types the screens consume. The date helpers produce start and end strings in ISO
 * yyyy-MM-dd form, and the end is always exclusive. Each fetch function builds a GET URL from a
 * range, the base URL, and the organization id and key stored in the SharedPreferences it is
 * passed. Every fetch then runs two stages. It reads the whole body into a string, where a failure
 * gives a "Failed to fetch data" Error. It then parses that string as a JSON array, where a
 * failure gives a "Failed to parse JSON" Error.
 */
package com.telvelin.unitydashstats.data.data_source

import android.content.Context
import android.content.SharedPreferences
import com.telvelin.unitydashstats.domain.model.DataAdUnits
import com.telvelin.unitydashstats.domain.model.DataApps
import com.telvelin.unitydashstats.domain.model.DataCountry
import com.telvelin.unitydashstats.domain.model.DataModel
import com.telvelin.unitydashstats.domain.model.DataStats
import com.telvelin.unitydashstats.domain.model.MonthModel
import com.telvelin.unitydashstats.domain.util.DataState
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import com.telvelin.unitydashstats.domain.util.DataStateMonth
import com.telvelin.unitydashstats.domain.util.DataStateStats
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.domain.util.DateStateYear
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import org.json.JSONArray

// Scheme and host of the stats API: the "baseUrl" setting, or the real service when it is unset.
private fun baseUrl(sharedPref: SharedPreferences) =
    sharedPref.getString("baseUrl", "https://monetization.api.unity.com")

/**
 * Today's range starts today and ends, exclusively, tomorrow, so it covers one whole day. If today
 * is the 15th, the pair is the 15th and the 16th. LocalDate.now() reads the device's default time
 * zone, so the day boundary follows the phone's clock.
 */
fun getDateRangeFormatted(): Pair<String, String> {
    val today = LocalDate.now()
    val startDate = today.format(DateTimeFormatter.ISO_LOCAL_DATE)
    val tomorrowDate = today.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)
    return Pair(startDate, tomorrowDate)
}

/**
 * Yesterday's range is built the same way as today's: it starts yesterday and ends, exclusively,
 * today. On the 1st of a month, minusDays rolls back into the previous month, so the pair becomes
 * the last day of that month and the 1st.
 */
fun getDateRangeYesterdayFormatted(): Pair<String, String> {
    val yesterday = LocalDate.now().minusDays(1)
    val startDate = yesterday.format(DateTimeFormatter.ISO_LOCAL_DATE)
    val endDate = yesterday.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)
    return Pair(startDate, endDate)
}

/**
 * Returns the current calendar month, from its first day to the exclusive first day of the next
 * month. On the 20th of a 31-day month the pair is the 1st of this month and the 1st of the next.
 * In December the end rolls over to 1 January of the following year.
 */
fun getDateRangeThisMonthFormatted(): Pair<String, String> {
    val today = LocalDate.now()
    val firstDayOfMonth = LocalDate.of(today.year, today.month, 1)
    // Adding a month and then stepping back one day lands on the real last day, whatever the month
    // length. A 30-day month ends on the 30th, and February ends on the 28th, or the 29th in a
    // leap year. The end is exclusive, as in the today range, so the day after it is sent.
    val lastDayOfMonth = firstDayOfMonth.plusMonths(1).minusDays(1)
    val startDate = firstDayOfMonth.format(DateTimeFormatter.ISO_LOCAL_DATE)
    val endDate = lastDayOfMonth.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)
    return Pair(startDate, endDate)
}

/**
 * The pair always starts on 1 January of the current year and ends on 1 January of the next,
 * whatever today's date is.
 */
fun getDateRangeThisYearFormatted(): Pair<String, String> {
    val today = LocalDate.now()
    val firstDayOfYear = LocalDate.of(today.year, Month.JANUARY, 1)
    // The range covers the whole calendar year, including the months still ahead. The end is
    // exclusive, so the day after 31 December is sent.
    val lastDayOfYear = LocalDate.of(today.year, Month.DECEMBER, 31)
    val startDate = firstDayOfYear.format(DateTimeFormatter.ISO_LOCAL_DATE)
    val endDate = lastDayOfYear.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)
    return Pair(startDate, endDate)
}

/**
 * Returns a rolling range of seven days that ends today.
 */
fun getDateRangeLast7DaysFormatted(): Pair<String, String> {
    val today = LocalDate.now()
    // Going back six days, not seven, gives seven days counting today. For day 10 the range is day
    // 4 through day 10. As in the today range, the exclusive end is tomorrow.
    val sevenDaysAgo = today.minusDays(6)
    val startDate = sevenDaysAgo.format(DateTimeFormatter.ISO_LOCAL_DATE)
    val endDate = today.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE)
    return Pair(startDate, endDate)
}

/**
 * Fetches today's totals with scale=day and returns only the first row of the reply, as a
 * DataModel. Nothing reaches the network until responseCode is read, so connection and DNS
 * failures are thrown inside the first try and become "Failed to fetch data".
 */
suspend fun getDataToday(context: Context, sharedPref: SharedPreferences): DataState {
    val (startDate, endDate) = getDateRangeFormatted()
    // The base URL, organization id and key all come from sharedPref, and an unset id or key is
    // inserted as an empty string. The key travels in the apikey query parameter. The fields list
    // names the same keys that are read back from each row below.
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    // Accept asks for JSON, which is the only format the parsing stage can handle.
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        // A non-200 status does not end the call. The error body is read instead and goes through
        // the same parsing. An error body that is not a JSON array ends as "Failed to parse JSON",
        // and an empty one ends as "No data available".
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        // use closes the reader once readText has drained it, so the whole body is in memory
        // before finally disconnects.
        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        // Returning from inside the catch still runs finally, so the connection is disconnected on
        // this path too.
        return DataState.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            // Only element 0 is read. Any later rows in the array are dropped.
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.getJSONObject(0) // Mengambil objek pertama dari array
                // Each value is read with a get method, which throws JSONException when its key is
                // missing. A row that lacks any of the six keys, timestamp included, therefore
                // goes to the catch below.
                val timestamp = jsonObject.getString("timestamp")
                // getInt turns a fractional number into an int by dropping the fraction, for
                // example 12.9 becomes 12. The two sums use getDouble and keep their fractions.
                val adrequestCount = jsonObject.getInt("adrequest_count")
                val startCount = jsonObject.getInt("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getInt("view_count")

                // DataModel receives the five values by position, in the same order as the fields
                // list in the URL.
                DataState.Success(DataModel(adrequestCount, startCount, availableSum, revenueSum, viewCount))
            } else {
                DataState.Error("No data available")
            }
        } else {
            DataState.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Every parse failure yields this one message. That includes JSONArray rejecting a body
        // that is an object or plain text, and a missing or non-numeric key.
        DataState.Error("Failed to parse JSON")
    }
}

/**
 * Uses the same request and parsing as getDataToday but sends yesterday's range, so the two differ
 * only in the dates and the state type returned.
 */
suspend fun getDataYesterday(context: Context, sharedPref: SharedPreferences): DataStateYesterday {
    val (startDate, endDate) = getDateRangeYesterdayFormatted()
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateYesterday.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.getJSONObject(0) // Mengambil objek pertama dari array
                val timestamp = jsonObject.getString("timestamp")
                val adrequestCount = jsonObject.getInt("adrequest_count")
                val startCount = jsonObject.getInt("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getInt("view_count")

                DataStateYesterday.Success(DataModel(adrequestCount, startCount, availableSum, revenueSum, viewCount))
            } else {
                DataStateYesterday.Error("No data available")
            }
        } else {
            DataStateYesterday.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateYesterday.Error("Failed to parse JSON")
    }
}

/**
 * Sends scale=month with this month's range. As in the day fetches, only the first row of the
 * reply is read, and only its revenue reaches the result, as a MonthModel.
 */
suspend fun getDataThisMonth(context: Context, sharedPref: SharedPreferences): DataStateMonth {
    val (startDate, endDate) = getDateRangeThisMonthFormatted()
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=month&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateMonth.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.getJSONObject(0) // Mengambil objek pertama dari array
                val timestamp = jsonObject.getString("timestamp")
                // The counts here are read with getDouble, so fractional values are not truncated
                // the way getInt truncates them. Only revenueSum goes into MonthModel, but a row
                // missing any of the other keys still fails and goes to the parse-error branch.
                val adrequestCount = jsonObject.getDouble("adrequest_count")
                val startCount = jsonObject.getDouble("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getDouble("view_count")

                DataStateMonth.Success(MonthModel(revenueSum))
            } else {
                DataStateMonth.Error("No data available")
            }
        } else {
            DataStateMonth.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateMonth.Error("Failed to parse JSON")
    }
}

/**
 * Follows the same flow as getDataThisMonth with scale=year and the calendar-year range. The
 * result is also a MonthModel that holds only the revenue sum.
 */
suspend fun getDataThisYear(context: Context, sharedPref: SharedPreferences): DateStateYear {
    val (startDate, endDate) = getDateRangeThisYearFormatted()
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=year&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DateStateYear.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.getJSONObject(0) // Mengambil objek pertama dari array
                val timestamp = jsonObject.getString("timestamp")
                val adrequestCount = jsonObject.getDouble("adrequest_count")
                val startCount = jsonObject.getDouble("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getDouble("view_count")

                DateStateYear.Success(MonthModel(revenueSum))
            } else {
                DateStateYear.Error("No data available")
            }
        } else {
            DateStateYear.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DateStateYear.Error("Failed to parse JSON")
    }
}

/**
 * Fetches a country breakdown for a range the caller supplies. startDate and endDate are pasted
 * into the URL unchanged, in the yyyy-MM-dd, exclusive-end form the range helpers above produce.
 * groupBy=country adds a country key to each row, and every row of the reply becomes one
 * DataCountry.
 */
suspend fun getDataCountry(context: Context, sharedPref: SharedPreferences, startDate: String, endDate: String): DataStateCountry {
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?groupBy=country&fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateCountry.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            // Unlike the single-row fetches, an empty array here is a Success with an empty list,
            // not an error. Only an empty body gives "No data available".
            val dataListCountry = mutableListOf<DataCountry>()

            // One bad element aborts the whole list. Its exception escapes the loop, the rows
            // already collected are discarded, and the result is the parse error.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val timestamp = jsonObject.getString("timestamp")
                val country = jsonObject.getString("country")
                val adrequestCount = jsonObject.getInt("adrequest_count")
                val startCount = jsonObject.getInt("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getInt("view_count")

                // Menambahkan data ke list
                dataListCountry.add(
                    DataCountry(
                        codeCountry = country,
                        adrequestCount = adrequestCount,
                        startCount = startCount,
                        availableSum = availableSum,
                        revenueSum = revenueSum,
                        viewCount = viewCount
                    )
                )
            }

            DataStateCountry.Success(dataListCountry)
        } else {
            DataStateCountry.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateCountry.Error("Failed to parse JSON")
    }
}

/**
 * Fetches a per-game breakdown with groupBy=game. Every row of the reply becomes one DataApps, and
 * an empty array is a Success with an empty list.
 */
suspend fun getDataApps(context: Context, sharedPref: SharedPreferences, startDate: String, endDate: String): DataStateApps {
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?groupBy=game&fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateApps.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            val dataListApps = mutableListOf<DataApps>()

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val timestamp = jsonObject.getString("timestamp")
                // getInt also accepts a numeric string, but a non-numeric game id throws and fails
                // the whole list.
                val gameId = jsonObject.getInt("source_game_id")
                val gameName = jsonObject.getString("source_name")
                val adrequestCount = jsonObject.getInt("adrequest_count")
                val startCount = jsonObject.getInt("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getInt("view_count")


                // Menambahkan data ke list
                dataListApps.add(
                    DataApps(
                        source_game_id = gameId,
                        source_name = gameName,
                        adrequestCount = adrequestCount,
                        startCount = startCount,
                        availableSum = availableSum,
                        revenueSum = revenueSum,
                        viewCount = viewCount
                    )
                )
            }

            DataStateApps.Success(dataListApps)
        } else {
            DataStateApps.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateApps.Error("Failed to parse JSON")
    }
}

/**
 * Fetches a per-placement breakdown with groupBy=placement. It is parsed into a list of
 * DataAdUnits the same way the country and game lists are built.
 */
suspend fun getDataAdUnits(context: Context, sharedPref: SharedPreferences, startDate: String, endDate: String): DataStateAdsUnit {
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?groupBy=placement&fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateAdsUnit.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            val dataListAdUnits = mutableListOf<DataAdUnits>()

            // Rows are added in the order the reply lists them, and nothing here sorts or merges
            // rows that share a placement.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val timestamp = jsonObject.getString("timestamp")
                // The placement name is stored in the placement field of DataAdUnits.
                val placement = jsonObject.getString("placement")
                val adrequestCount = jsonObject.getInt("adrequest_count")
                val startCount = jsonObject.getInt("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getInt("view_count")


                // Menambahkan data ke list
                dataListAdUnits.add(
                    DataAdUnits(
                        placement = placement,
                        adrequestCount = adrequestCount,
                        startCount = startCount,
                        availableSum = availableSum,
                        revenueSum = revenueSum,
                        viewCount = viewCount
                    )
                )
            }

            DataStateAdsUnit.Success(dataListAdUnits)
        } else {
            DataStateAdsUnit.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateAdsUnit.Error("Failed to parse JSON")
    }
}

/**
 * Sends the same URL as getDataToday, with today's range and scale=day. It differs in keeping
 * every row of the array as a DataStats rather than only the first.
 */
suspend fun getDataStats(context: Context, sharedPref: SharedPreferences): DataStateStats {
    val (startDate, endDate) = getDateRangeFormatted()
    val url = URL("${baseUrl(sharedPref)}/stats/v1/operate/organizations/${sharedPref.getString("organizationId", "")}?fields=adrequest_count,start_count,available_sum,revenue_sum,view_count&scale=day&start=$startDate&end=$endDate&apikey=${sharedPref.getString("keyId", "")}")
    val connection = url.openConnection() as HttpURLConnection
    connection.requestMethod = "GET"

    // Menetapkan header yang diperlukan
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")

    val response = try {
        val input = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        input.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        return DataStateStats.Error("Failed to fetch data")
    } finally {
        connection.disconnect() // Pastikan koneksi ditutup dalam blok finally
    }

    return try {
        // Parsing JSON menggunakan JSONArray dan JSONObject
        if (response != "") {
            val jsonArray = JSONArray(response)
            val dataListStats = mutableListOf<DataStats>()

            // An empty array gives Success with an empty list, and a row with a missing key fails
            // the whole list with the parse error.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val timestamp = jsonObject.getString("timestamp")
                // Every value, counts included, is read with getDouble, so DataStats keeps
                // fractions that the getInt reads in getDataToday would drop.
                val adrequestCount = jsonObject.getDouble("adrequest_count")
                val startCount = jsonObject.getDouble("start_count")
                val availableSum = jsonObject.getDouble("available_sum")
                val revenueSum = jsonObject.getDouble("revenue_sum")
                val viewCount = jsonObject.getDouble("view_count")


                // Menambahkan data ke list
                dataListStats.add(
                    DataStats(
                        adrequestCount = adrequestCount,
                        startCount = startCount,
                        availableSum = availableSum,
                        revenueSum = revenueSum,
                        viewCount = viewCount
                    )
                )
            }

            // The list keeps the reply's order. With a one-day range and scale=day, its length is
            // whatever number of rows the reply holds for that range.
            DataStateStats.Success(dataListStats)
        } else {
            DataStateStats.Error("No data available")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DataStateStats.Error("Failed to parse JSON")
    }
}
