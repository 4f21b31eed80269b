/*
 * Serves the seeded tag list as an Observable. The list is created once in the constructor, which
 * logs its size, and every getTags subscriber receives that same list instance.
 */
package app.repository;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Tag;

import java.util.List;

import seed.TagSeed;

import io.reactivex.Observable;

public class InterestRepository  {

    private final List<Tag> tags;

    public InterestRepository() {
        this.tags = new TagSeed().createTags();
        SmartSketcherApp.logTaggedMessage("Sketcher_interests", "InterestRepository seed > " + tags.size());
    }

    public Observable<List<Tag>> getTags() {
        return Observable.just(this.tags);
    }
}
