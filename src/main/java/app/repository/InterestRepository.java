package app.repository;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.Tag;

import java.util.List;

import seed.TagSeed;

import w8.o_2;

public class InterestRepository  {

    private final List<Tag> tags;

    public InterestRepository() {
        this.tags = new TagSeed().createTags();
        SmartSketcherApp.logTaggedMessage("Sketcher_interests", "InterestRepository seed > " + tags.size());
    }

    public o_2<List<Tag>> getTags() {
        o_2<List<Tag>> tagsObservable = o_2.D(this.tags);
        return tagsObservable;
    }
}
