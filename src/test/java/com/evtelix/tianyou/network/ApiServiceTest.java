/*
 * Runs ApiService against the TestSupport server, which is started before and stopped after each
 * test. It checks ranking order and paging, and the error message of a refused request.
 */
package com.evtelix.tianyou.network;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.evtelix.tianyou.TestSupport;
import com.evtelix.tianyou.model.Book;

import io.reactivex.Observable;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private final ApiService api = ApiService.getInstance();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Blocks for the first emitted page and keeps only the book ids, so expectations read as id
     * lists.
     */
    private static List<Long> ids(Observable<List<Book>> books) {
        return books.blockingFirst().stream().map(Book::getId).toList();
    }

    @Test
    public void rankingsSortAndPageAndRefusalsCarryAMessage() {
        assertEquals(asList(8L, 2L, 3L), ids(api.getRankingBooks(1, 2, 3)));
        assertEquals(asList(11L, 7L, 12L), ids(api.getRankingBooks(2, 1, 3)));
        assertEquals(asList(5L, 10L, 2L), ids(api.getRankingBooks(4, 1, 3)));
        // In RxJava 2, Completable.blockingGet returns the error instead of throwing it, so the
        // message is read from the Throwable of the failed detail request for id 999.
        assertEquals("这部漫画不存在", ApiService.getErrorMessage(api.getBookDetail(999).ignoreElements().blockingGet()));
    }
}
