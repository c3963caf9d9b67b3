package com.example.mycbt_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's database as ExamApplication opens it. The instance outlives a test, so each test uses
 * its own keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLayerTest {

    private AppDatabase db() {
        return AppDatabase.get(RuntimeEnvironment.getApplication());
    }

    private static QuestionEntity question(int id, int subjectId, String examType) {
        QuestionEntity q = new QuestionEntity();
        q.id = id;
        q.subjectId = subjectId;
        q.examType = examType;
        q.questionText = "Q" + id;
        return q;
    }

    @Test
    public void questionsStoredAndReadBySubjectAndExamType() {
        QuestionDao dao = db().questionDao();
        dao.insertAll(Arrays.asList(question(9001, 901, "UTME"), question(9002, 902, "WAEC")));
        List<QuestionEntity> got = dao.getAllBySubject(901);
        assertEquals(1, got.size());
        assertEquals("UTME", got.get(0).examType);
        assertTrue(dao.listExamTypes().containsAll(Arrays.asList("UTME", "WAEC")));
        dao.clearSubject(901);
        assertTrue(dao.getAllBySubject(901).isEmpty());
        assertEquals(1, dao.getAllBySubject(902).size());
    }

    @Test
    public void timetableCellSavedTwiceStaysOneCell() {
        TimetableDao dao = db().timetableDao();
        dao.insertOrUpdate(new TimetableSlotEntity(7, "06:00 - 06:30", "Mathematics"));
        dao.insertOrUpdate(new TimetableSlotEntity(7, "06:00 - 06:30", "Physics"));
        List<TimetableSlotEntity> cell = new ArrayList<>();
        for (TimetableSlotEntity s : dao.getAllSlots()) {
            if (s.dayOfWeek == 7 && s.timeSlot.equals("06:00 - 06:30")) cell.add(s);
        }
        assertEquals(1, cell.size());
        assertEquals("Physics", cell.get(0).subject);
    }

    @Test
    public void topicProgressCountedPerSubject() {
        TopicProgressDao dao = db().topicProgressDao();
        dao.upsert(new TopicProgressEntity(9001, 905, true));
        dao.upsert(new TopicProgressEntity(9002, 905, true));
        dao.upsert(new TopicProgressEntity(9002, 905, true));
        dao.upsert(new TopicProgressEntity(9003, 906, true));
        assertEquals(2, dao.countStudied(905));
        dao.delete(9001);
        assertEquals(1, dao.countStudied(905));
        assertEquals(1, dao.countStudied(906));
        assertEquals(9002, dao.getForSubject(905).get(0).topicId);
    }

    @Test
    public void bookmarkToggledOnAndOff() {
        BookmarkDao dao = db().bookmarkDao();
        dao.insert(new BookmarkEntity("novel", 9007, "Sample Novel", "Fiction", "{}"));
        assertTrue(dao.exists("novel", 9007));
        assertEquals("Sample Novel", dao.find("novel", 9007).title);
        assertTrue(dao.getByType("novel").stream().anyMatch(b -> b.entityId == 9007));
        dao.delete("novel", 9007);
        assertFalse(dao.exists("novel", 9007));
        assertNull(dao.find("novel", 9007));
    }

    @Test
    public void novelsReplacedAsASet() {
        NovelDao dao = db().novelDao();
        NovelEntity a = new NovelEntity(), b = new NovelEntity(), c = new NovelEntity();
        a.id = 1; b.id = 2; c.id = 3;
        c.imagePath = "c.png";
        dao.replaceAll(Arrays.asList(a, b));
        dao.replaceAll(Collections.singletonList(c));
        assertEquals(1, dao.count());
        assertEquals("c.png", dao.getAll().get(0).imagePath);
    }
}
