/*
 * Shows the inbox list. onCreateView inflates the RecyclerView and gives it an adapter whose row
 * callbacks call InboxRepository. While the view is started, it feeds each emission of
 * notifications into the adapter.
 */
package com.synotec.source.feature.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.synotec.source.R
import com.synotec.source.databinding.FragmentInboxBinding
import dagger.hilt.android.AndroidEntryPoint
import inbox.InboxRepository
import inboxlist.InboxAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The inbox: the received messages; a tap marks one read and opens it, its delete button removes it. */
@AndroidEntryPoint
class InboxFragment : Fragment() {

    @Inject
    lateinit var inboxRepository: InboxRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInboxBinding.inflate(inflater, container, false)
        val adapter = InboxAdapter(
            { notification ->
                inboxRepository.markRead(notification.id)
                // The message travels under the key notification. bundleOf throws
                // IllegalArgumentException if the value's type cannot go in a Bundle.
                findNavController().navigate(R.id.inboxDetailFragment, bundleOf("notification" to notification))
            },
            { notification -> inboxRepository.delete(notification.id) },
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Scoped to viewLifecycleOwner, so collection stops when the view is destroyed, even if
        // the fragment lives on in the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and restarts when it
            // returns, so the list is refreshed from the flow each time the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                inboxRepository.notifications.collect { adapter.submitList(it) }
            }
        }
        return binding.root
    }
}
